/*
 * Checks that Indices.ReadIndexList appends the first tab-separated field of each line to a list
 * that already holds entries, keeping file order.
 */
package calbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndicesTest {

    @Test
    void ReadIndexListKeepsFirstTabFieldInOrder(@TempDir Path Dir) throws IOException {
        Path ListFile = Dir.resolve("Stocks.csv");
        // Blank lines and the lone tab line add no name, while the repeated Bravo Corp line is
        // kept twice.
        Files.writeString(ListFile, "Bravo Corp\tNYSE\t12\n\nAlpha\n\t\nBravo Corp\tNYSE\n\n\n");
        List<String> Names = new ArrayList<>(List.of("Kept"));

        Indices.ReadIndexList(ListFile.toString(), Names);

        assertEquals(List.of("Kept", "Bravo Corp", "Alpha", "Bravo Corp"), Names);
    }
}
