package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The server's in-memory store: named tables of JSON objects, seeded from a data file. Replies are
 * computed from it and the request; writes (comments, likes, profile edits) change it.
 */
public final class Store {
    /** Each part of the app seeds its tables from a file of its own in this folder. */
    public static final String SEED = "stubs/server/data";
    private final JsonObject tables;

    private Store(JsonObject tables) {
        this.tables = tables;
    }

    static Store seeded() throws IOException {
        JsonObject tables = new JsonObject();
        try (Stream<Path> files = Files.list(Paths.get(SEED))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (!file.toString().endsWith(".json")) continue;
                String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> tables.add(e.getKey(), e.getValue()));
            }
        }
        return new Store(tables);
    }

    /** A table, made empty on first use. */
    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** A single object (settings, config), made empty on first use. */
    public JsonObject object(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonObject());
        }
        return tables.getAsJsonObject(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> all = where(table, test);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Adds a row with the next numeric id of its table. */
    public JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsLong());
        }
        if (!row.has("id")) row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
