// Stand-in for Minecraft 1.8.9, not the real game: the connection's player list.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NetHandlerPlayClient {
    /**
     * Keeps insertion order, whereas vanilla's map is a plain hash map.
     */
    private final Map<UUID, NetworkPlayerInfo> field_147310_i = new LinkedHashMap<>();

    public void addPlayerInfo(NetworkPlayerInfo info) {
        field_147310_i.put(info.func_178845_a().getId(), info);
    }

    public NetworkPlayerInfo func_175102_a(UUID id) {
        return field_147310_i.get(id);
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return field_147310_i.values();
    }
}
