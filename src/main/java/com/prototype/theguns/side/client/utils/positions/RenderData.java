/*
 * Holds fifteen float offsets and angles for rendering a weapon, grouped for the main item, the
 * scope and the silencer, read per weapon name from config/theguns/RenderData/<name>.json.
 * tryToLoadNewRenderDataFormat uses the JSON file when it exists and otherwise the older
 * colon-separated text under adapters/theguns. Reading a legacy file writes its values out as
 * JSON, so later calls take the JSON path. When neither file exists, a zero-filled JSON file is
 * created to be filled in. I/O errors are logged rather than thrown.
 */
package com.prototype.theguns.side.client.utils.positions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prototype.theguns.TheGuns;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

@SideOnly(Side.CLIENT)
public final class RenderData {

    private static final String PATH_TO_RENDER_DATA_DIR;

    //Основной предмет
    public float renderX, renderY, renderZ;
    public float renderAngle1, renderAngle2;
    //Прицел
    public float scopeX, scopeY, scopeZ;
    public float scopeAngle1, scopeAngle2;
    //Глушитель
    public float silencerX, silencerY, silencerZ;
    public float silencerAngle1, silencerAngle2;

    /**
     * Being static, it is skipped by Gson, so the JSON holds only the fifteen public float fields.
     */
    private static final Gson gson;

    static {
        final File file = new File("./", String.format("config%c%s%cRenderData", File.separatorChar, "theguns", File.separatorChar));
        file.mkdirs();
        PATH_TO_RENDER_DATA_DIR = file.getAbsolutePath();
        gson = new GsonBuilder().setPrettyPrinting().create();
    }

    /**
     * Instances come from the load methods, which start from this all-zero object, and from Gson
     * when it parses a file.
     */
    private RenderData() {}

    public static RenderData tryToLoadNewRenderDataFormat(final String name) {
        final File config = new File(String.format("%s%c%s.json", PATH_TO_RENDER_DATA_DIR, File.separatorChar, name));
        if (config.exists()) return loadRenderData(name);
        else return loadRenderDataLegacy(name);
    }

    public static RenderData loadRenderData(final String name) {
        RenderData renderData = new RenderData();
        final File config = new File(String.format("%s%c%s.json", PATH_TO_RENDER_DATA_DIR, File.separatorChar, name));
        try {
            // An existing file replaces the zeroed instance entirely; keys missing from it stay 0.
            if (config.exists()) {
                final String json = FileUtils.readFileToString(config, Charset.defaultCharset());
                renderData = gson.fromJson(json, RenderData.class);
            }
            else {
                TheGuns.logger.warn(String.format("Render data for weapon '%s' not found. Create adapters...", name));
                // With no file, the zeroed instance is written out as the template and also
                // returned.
                if (config.createNewFile()) {
                    TheGuns.logger.warn("Config successfully created. Set it up.");
                    FileUtils.writeStringToFile(config, gson.toJson(renderData), Charset.defaultCharset());
                } else TheGuns.logger.warn("Could not created adapters.");
            }
        } catch (IOException ex) {
            // Any I/O failure leaves the result as the zeroed instance, since parsing is the last
            // step that could replace it.
            TheGuns.logger.error("IO Exception while loading positions data for " + name, ex);
        }
        return renderData;
    }

    public static void saveRenderData(final String name, final RenderData renderData) {
        final File config = new File(String.format("%s%c%s.json", PATH_TO_RENDER_DATA_DIR, File.separatorChar, name));
        try {
            // Only creates: an existing file is never overwritten, so this cannot update saved
            // values, and if createNewFile returns false nothing is written.
            if ((!config.exists()) && (config.createNewFile())) {
                FileUtils.writeStringToFile(config, gson.toJson(renderData), Charset.defaultCharset());
            }
        } catch (IOException ex) {
            TheGuns.logger.error("IO Exception while saving positions data for " + name, ex);
        }
    }

    public static RenderData loadRenderDataLegacy(final String name) {
        RenderData renderData = new RenderData();
        final File config = new File("./", String.format("adapters%c%s%c%s.txt", File.separatorChar, "theguns", File.separatorChar, name));
        try {
            if (config.exists()) {
                final String str = FileUtils.readFileToString(config, Charset.defaultCharset());
                // Expects at least fifteen fields in fixed order: render x, y, z and two angles,
                // then the same five for scope and for silencer. E.g. "0.5:1:0:90:0:..." sets
                // renderX 0.5, renderY 1 and renderAngle1 90. Extra fields are ignored, and
                // parseFloat trims surrounding whitespace, so a trailing newline is harmless.
                final String[] params = str.split(":");
                renderData.renderX =       Float.parseFloat(params[0]);
                renderData.renderY =       Float.parseFloat(params[1]);
                renderData.renderZ =       Float.parseFloat(params[2]);
                renderData.renderAngle1 =  Float.parseFloat(params[3]);
                renderData.renderAngle2 =  Float.parseFloat(params[4]);
                renderData.scopeX =        Float.parseFloat(params[5]);
                renderData.scopeY =        Float.parseFloat(params[6]);
                renderData.scopeZ =        Float.parseFloat(params[7]);
                renderData.scopeAngle1 =   Float.parseFloat(params[8]);
                renderData.scopeAngle2 =   Float.parseFloat(params[9]);
                renderData.silencerX =     Float.parseFloat(params[10]);
                renderData.silencerY =     Float.parseFloat(params[11]);
                renderData.silencerZ =     Float.parseFloat(params[12]);
                renderData.silencerAngle1 =Float.parseFloat(params[13]);
                renderData.silencerAngle2 =Float.parseFloat(params[14]);
                // Migrate the legacy data to the JSON format
                saveRenderData(name, renderData);
            } else {
                // no data in either format: loadRenderData creates the default JSON
                renderData = loadRenderData(name);
            }
        } catch (Exception ex) {
            // Fewer than fifteen fields or a non-number lands here after the earlier fields were
            // already set, so the returned object is partly filled and no JSON is written.
            TheGuns.logger.error("Exception while loading legacy positions data for " + name, ex);
        }
        return renderData;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order.
        return "RenderData{" +
                "renderX=" + renderX +
                ", renderY=" + renderY +
                ", renderZ=" + renderZ +
                ", renderAngle1=" + renderAngle1 +
                ", renderAngle2=" + renderAngle2 +
                ", scopeX=" + scopeX +
                ", scopeY=" + scopeY +
                ", scopeZ=" + scopeZ +
                ", scopeAngle1=" + scopeAngle1 +
                ", scopeAngle2=" + scopeAngle2 +
                ", silencerX=" + silencerX +
                ", silencerY=" + silencerY +
                ", silencerZ=" + silencerZ +
                ", silencerAngle1=" + silencerAngle1 +
                ", silencerAngle2=" + silencerAngle2 +
                '}';
    }
}
