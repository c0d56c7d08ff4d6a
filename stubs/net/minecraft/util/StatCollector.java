// Stand-in for Minecraft 1.7.10's StatCollector: translates keys with the mod's en_US.lang from the classpath.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class StatCollector {
    private static final String LANG_FILE = "/assets/theguns/lang/en_US.lang";
    private static Map<String, String> translations;

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> map = new HashMap<>();
            // Only this one English file is read, so any key not in it comes back unchanged.
            try (InputStream in = StatCollector.class.getResourceAsStream(LANG_FILE)) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int eq = line.indexOf('=');
                        if (!line.startsWith("#") && eq > 0) {
                            // Values are stored as written, whereas Minecraft's loader rewrites %d
                            // and %f placeholders to %s.
                            map.put(line.substring(0, eq).trim(), line.substring(eq + 1));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            translations = map;
        }
        return translations;
    }

    public static String func_74838_a(String key) {
        String value = translations().get(key);
        return value != null ? value : key;
    }

    public static String func_74837_a(String key, Object... args) {
        String value = func_74838_a(key);
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }
}
