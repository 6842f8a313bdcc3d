/*
 * Shows a duel lobby listing four hard-coded players, with a Challenge button beside each eligible
 * entry and a button that opens GuiGames. Setup rebuilds the list and the buttons, and the draw
 * lays out names with the same 22-pixel row step so buttons line up with names. A challenge
 * button's id encodes the player's position among eligible entries, and the click handler recovers
 * the player by repeating the same filter over the same list.
 */
package com.example.examplemod.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiDuelLobby extends GuiScreen {
    private static final int BUTTON_BACK = 0;
    private static final int BUTTON_CHALLENGE_OFFSET = 100;
    /**
     * Refilled on every setup call with new random UUIDs, so entries get fresh identities each
     * time the screen is set up.
     */
    private List<PlayerEntry> onlinePlayers = new ArrayList<>();
    private int scrollOffset = 0;
    /**
     * Shared by buttons and text rows; each row advances by entryHeight + 2 = 22 pixels.
     */
    private int entryHeight = 20;

    private static class PlayerEntry {
        public String name;
        public UUID uuid;
        public boolean isKruthClient;

        public PlayerEntry(String name, UUID uuid, boolean isKruthClient) {
            this.name = name;
            this.uuid = uuid;
            this.isKruthClient = isKruthClient;
        }
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        this.field_146292_n.add(new GuiButton(BUTTON_BACK, this.field_146294_l / 2 - 100, this.field_146295_m - 30, I18n.func_135052_a("gui.done")));

        // Placeholder data
        onlinePlayers.clear();
        onlinePlayers.add(new PlayerEntry("PlayerA", UUID.randomUUID(), true));
        onlinePlayers.add(new PlayerEntry("PlayerB", UUID.randomUUID(), true));
        onlinePlayers.add(new PlayerEntry("NotKruthUser", UUID.randomUUID(), false));
        onlinePlayers.add(new PlayerEntry("PlayerC", UUID.randomUUID(), true));

        // Add buttons for each duel-compatible player
        int startY = 30;
        // Ids start at 100 and grow only for eligible players, so id - 100 is an index among
        // eligible entries, not among all players.
        int idCounter = BUTTON_CHALLENGE_OFFSET;
        for (PlayerEntry player : onlinePlayers) {
            // Eligible means flagged as a Kruth client and not carrying the local player's UUID;
            // the click handler repeats this exact test.
            if (player.isKruthClient && !player.uuid.equals(Minecraft.func_71410_x().field_71439_g.func_110124_au())) {
                this.field_146292_n.add(new GuiButton(idCounter++, this.field_146294_l / 2 + 50, startY, 70, entryHeight, "Challenge"));
            }
            // The step runs for every entry, skipped ones included, so each button stays on its
            // player's row; with only NotKruthUser skipped, buttons land at y 30, 52 and 96.
            startY += entryHeight + 2;
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Clicks on disabled buttons are ignored.
        if (!button.field_146124_l) return;

        if (button.field_146127_k == BUTTON_BACK) {
            Minecraft.func_71410_x().func_147108_a(new GuiGames()); // Go back to Games menu
        } else if (button.field_146127_k >= BUTTON_CHALLENGE_OFFSET) {
            // For id 102, playerIndex is 2, which the loop resolves to the third eligible entry,
            // PlayerC when the local player is not listed.
            int playerIndex = button.field_146127_k - BUTTON_CHALLENGE_OFFSET;
            // Find the corresponding PlayerEntry
            PlayerEntry challengedPlayer = null;
            int currentFilteredIndex = 0;
            for(PlayerEntry player : onlinePlayers) {
                if (player.isKruthClient && !player.uuid.equals(Minecraft.func_71410_x().field_71439_g.func_110124_au())) {
                    if (currentFilteredIndex == playerIndex) {
                        challengedPlayer = player;
                        break;
                    }
                    currentFilteredIndex++;
                }
            }

            if (challengedPlayer != null) {
                // A challenge is only reported on standard output.
                System.out.println("Challenged " + challengedPlayer.name + " for a duel!");
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.func_73732_a(this.field_146289_q, "Duel Lobby", this.field_146294_l / 2, 10, 0xFFFFFF);

        int startX = this.field_146294_l / 2 - 150;
        int startY = 30;
        // The header sits 15 pixels above the first row at y 30.
        this.field_146289_q.func_78276_b("Online Kruth Client Players:", startX, startY - 15, 0xFFFFFF);

        int currentY = startY;
        for (PlayerEntry player : onlinePlayers) {
            String status = player.isKruthClient ? " (Kruth Client)" : " (Other)";
            int color = player.isKruthClient ? 0x00FF00 : 0xFFFFFF;
            this.field_146289_q.func_78276_b(player.name + status, startX, currentY, color);
            // Rows use the same entryHeight + 2 step as the buttons.
            currentY += entryHeight + 2;
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        // Answers true to the base class's pause query.
        return true;
    }
}
