package app.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Writes slots' keys to files in the config directory, one key a line: the large slot's to "keys",
 * the small one's to "internal-keys".
 */
public final class KeyFileStore {
    public final File directory;

    public KeyFileStore(File directory) {
        this.directory = directory;
    }

    public void writeKeys(boolean large, List<String> keys) throws IOException {
        Files.write(new File(this.directory, large ? "keys" : "internal-keys").toPath(), keys, StandardCharsets.UTF_8);
    }
}
