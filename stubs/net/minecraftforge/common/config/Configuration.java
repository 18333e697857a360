// Stand-in for Forge's Configuration: reads and writes a config file in Forge's form.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, List<String>> read = new HashMap<>();
    private final Map<String, String> comments = new HashMap<>();
    private final Map<String, StringBuilder> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.exists()) return;
        try {
            String category = "";
            List<String> list = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (list != null) {
                    if (line.equals(">")) list = null;
                    else if (!line.isEmpty()) list.add(line);
                } else if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                } else if (line.endsWith("{")) {
                    category = line.substring(0, line.length() - 1).trim();
                } else if (line.endsWith("<")) {
                    read.put(category + line.substring(0, line.length() - 1).trim(), list = new ArrayList<>());
                } else if (line.contains("=")) {
                    int eq = line.indexOf('=');
                    read.put(category + line.substring(0, eq), Collections.singletonList(line.substring(eq + 1)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addCustomCategoryComment(String category, String comment) {
        comments.put(category, comment);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // Any text other than true reads as false here, whereas Forge falls back to the default.
        return Boolean.parseBoolean(property("B", name, category, Collections.singletonList(String.valueOf(defaultValue)), comment).get(0));
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        String value = property("I", name, category, Collections.singletonList(String.valueOf(defaultValue)), comment).get(0);
        // A value that is not a number throws here, whereas Forge falls back to the default.
        return Math.max(minValue, Math.min(maxValue, Integer.parseInt(value)));
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return property("S", name, category, Arrays.asList(defaultValues), comment).toArray(new String[0]);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, StringBuilder> category : categories.entrySet()) {
            out.append("# ").append(comments.get(category.getKey())).append('\n')
                    .append(category.getKey()).append(" {\n\n").append(category.getValue()).append("}\n\n");
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<String> property(String type, String name, String category, List<String> defaultValues, String comment) {
        String key = type + ":\"" + name + "\"";
        List<String> values = read.get(category + key);
        if (values == null) {
            values = defaultValues;
            changed = true;
        }
        // Each call appends the property again, so asking for the same name twice writes it twice
        // on save; Forge keeps one entry per name in a category.
        StringBuilder out = categories.computeIfAbsent(category, c -> new StringBuilder());
        out.append("    # ").append(comment).append("\n    ").append(key);
        if (type.equals("S")) {
            out.append(" <\n");
            for (String value : values) out.append("        ").append(value).append('\n');
            out.append("     >\n\n");
        } else {
            out.append('=').append(values.get(0)).append("\n\n");
        }
        return values;
    }
}
