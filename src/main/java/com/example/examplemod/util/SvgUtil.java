package com.example.examplemod.util;

import com.kitfox.svg.SVGDiagram;
import com.kitfox.svg.SVGUniverse;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Renders an SVG asset once into a fixed-size texture.
 */
public class SvgUtil {

    private static final SVGUniverse svgUniverse = new SVGUniverse();

    public static ResourceLocation loadSvg(String pathInAssets, int width, int height) {
        // Get the raw asset as an InputStream from Minecraft's resource manager; it is closed when
        // the try ends, whether loading succeeds or fails.
        try (InputStream inputStream = Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("examplemod", pathInAssets)).func_110527_b()) {
            // Name under which the SVG is registered in the universe.
            String location = "assets/examplemod/" + pathInAssets;

            // loadSVG returns a URI, not a Diagram.
            URI uri = svgUniverse.loadSVG(inputStream, location);
            
            // Get the actual diagram object by calling getDiagram() on the universe with the URI.
            SVGDiagram diagram = svgUniverse.getDiagram(uri);

            // Create a blank image to draw on.
            BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = bufferedImage.createGraphics();
            
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

            // Scale the drawing to fit our desired width and height.
            float scaleX = (float) width / diagram.getWidth();
            float scaleY = (float) height / diagram.getHeight();
            // Each axis is scaled on its own, so the diagram fills width by height exactly and its
            // aspect ratio is not kept. For example, a 24x24 diagram at 48x32 scales by 2 and
            // 1.333.
            graphics.scale(scaleX, scaleY);

            // Render the vector graphic onto our blank image.
            // Its graphics has no clip, which svgSalamander's clip heuristic takes as empty.
            diagram.setIgnoringClipHeuristic(true);
            diagram.render(graphics);
            // The image keeps the drawn pixels after the graphics object is released.
            graphics.dispose();

            // Convert the rendered image to a DynamicTexture for Minecraft.
            DynamicTexture dynamicTexture = new DynamicTexture(bufferedImage);
            
            // Register the texture with the game and return its ResourceLocation handle.
            return Minecraft.func_71410_x().func_110434_K().func_110578_a("svg_" + pathInAssets, dynamicTexture);

        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Failed to load SVG: " + pathInAssets);
            // Any failure returns null, including a missing asset, a parse error or a zero width
            // or height, which BufferedImage rejects. Callers must check for null.
            return null;
        }
    }
}
