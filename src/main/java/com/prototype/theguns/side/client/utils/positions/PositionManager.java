/*
 * Loads weapon position setups from JSON files under config/theguns/positions through one shared
 * instance. The static block creates that directory and builds one Gson whose registered
 * deserializers turn a file into a Position. The Position adapter hands its three keys to the
 * ModulePosition adapter, which hands list elements to the Transform and Rotate adapters. Each
 * step constructs its object through that type's builder. ModulePosition.toString also uses this
 * Gson for output.
 */
package com.prototype.theguns.side.client.utils.positions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

import org.apache.commons.io.FileUtils;

@SideOnly(Side.CLIENT)
public final class PositionManager {

    private static final PositionManager INSTANCE = new PositionManager();
    private static final String PATH_TO_POSITIONS_DIR;
    public static final Gson GSON;

    static {
        // Runs once when the class loads; the result of mkdirs is not checked, so a failure only
        // shows up later as a read error in loadPosition.
        final File file = new File("./", String.format("config%c%s%cpositions", File.separatorChar, "theguns", File.separatorChar));
        file.mkdirs();
        PATH_TO_POSITIONS_DIR = file.getAbsolutePath();
        // The registered adapters only deserialize, so writing with this Gson goes field by field,
        // prints nulls and allows NaN and infinities instead of throwing.
        GSON = new GsonBuilder()
                .registerTypeAdapter(Position.class, new PositionGsonAdapter())
                .registerTypeAdapter(ModulePosition.class, new ModulePositionGsonAdapter())
                .registerTypeAdapter(Transform.class, new TransformGsonAdapter())
                .registerTypeAdapter(Rotate.class, new RotateGsonAdapter())
                .serializeSpecialFloatingPointValues()
                .setPrettyPrinting()
                .serializeNulls()
                .create();
    }

    public static PositionManager getInstance() {
        return INSTANCE;
    }

    private PositionManager() {}

    /**
     * The name becomes the file stem, so "ak" reads <positions dir>/ak.json in the platform
     * default charset. A missing or unreadable file is not recovered from: the IOException is
     * wrapped in a crash report and rethrown.
     */
    public Position loadPosition(final String name) {
        final File config = new File(String.format("%s%c%s.json", PATH_TO_POSITIONS_DIR, File.separatorChar, name));
        try {
            final String json = FileUtils.readFileToString(config, Charset.defaultCharset());
            return GSON.fromJson(json, Position.class);
        } catch (IOException e) {
            throw new ReportedException(new CrashReport("Loading positions <" + name + ">", e));
        }
    }

    private static final class PositionGsonAdapter implements JsonDeserializer<Position> {

        @Override
        public Position deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = element.getAsJsonObject();
            final Position.Builder builder = Position.builder();
            // A key absent from the object gives null from get, Gson deserializes that to null,
            // and the builder receives null.
            builder.weaponPosition(context.deserialize(object.get("weaponPosition"), ModulePosition.class));
            builder.weaponAimPosition(context.deserialize(object.get("weaponAimPosition"), ModulePosition.class));
            builder.positions(context.deserialize(object.get("positions"), new TypeToken<Map<String, ModulePosition>>() {}.getType()));
            return builder.build();
        }
    }

    private static final class ModulePositionGsonAdapter implements JsonDeserializer<ModulePosition> {

        @Override
        public ModulePosition deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = element.getAsJsonObject();
            final ModulePosition.Builder builder = ModulePosition.builder();
            // Keys are applied only when present, so missing ones leave the builder's fields null;
            // build then also nulls out empty lists.
            if (object.has("transforms"))
                builder.transforms(context.deserialize(object.get("transforms"), new TypeToken<List<Transform>>() {}.getType()));
            if (object.has("rotations"))
                builder.rotations(context.deserialize(object.get("rotations"), new TypeToken<List<Rotate>>() {}.getType()));
            if (object.has("utg")) {
                final JsonElement temp = object.get("utg");
                // An explicit JSON null stays null; any other value goes through getAsString,
                // which throws for a JSON object.
                builder.utg(temp.isJsonNull() ? null : temp.getAsString());
            }
            return builder.build();
        }
    }

    private static final class TransformGsonAdapter implements JsonDeserializer<Transform> {

        @Override
        public Transform deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = element.getAsJsonObject();
            final Transform.Builder builder = Transform.builder();
            JsonElement temp = object.get("x");
            // Absent and null coordinates both pass null, so {"x": 1.5} gives x = 1.5f with y and
            // z null; a numeric string such as "2" is also accepted by getAsFloat.
            builder.x(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            temp = object.get("y");
            builder.y(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            temp = object.get("z");
            builder.z(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            return builder.build();
        }
    }

    private static final class RotateGsonAdapter implements JsonDeserializer<Rotate> {

        @Override
        public Rotate deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = element.getAsJsonObject();
            final Rotate.Builder builder = Rotate.builder();
            JsonElement temp = object.get("angle");
            // Same handling as the transform adapter with the extra angle key read first; e.g.
            // {"angle": 90, "y": 1} gives angle 90f, y 1f, and null x and z.
            builder.angle(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            temp = object.get("x");
            builder.x(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            temp = object.get("y");
            builder.y(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            temp = object.get("z");
            builder.z(temp == null || temp.isJsonNull() ? null : temp.getAsFloat());
            return builder.build();
        }
    }
}
