package calbetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the packaged CalbeTra.jar as a user does, from a folder holding a ProgramData made here.
 */
class CalbeTraIT {

    @Test
    void BuildsCompositesFromTheLists(@TempDir Path Dir) throws Exception {
        Files.copy(Paths.get("target", "CalbeTra.jar"), Dir.resolve("CalbeTra.jar"));
        Path Data = Files.createDirectories(Dir.resolve("ProgramData"));
        Path History = Files.createDirectories(Data.resolve("History"));

        // every list file but Indices.csv, which GetIndices reads first; all empty but Stocks and Germany
        for (Field ArrayField : Indices.class.getFields()) {
            String Group = ArrayField.getName().replace("NamesArray", "");
            if (ArrayField.getName().endsWith("NamesArray") && !Group.equals("Indices")) {
                Files.writeString(Data.resolve(Group + ".csv"), "");
            }
        }
        Files.writeString(Data.resolve("Stocks.csv"), "A\tfirst\nB\nNOHIST\nBAD\n");
        Files.writeString(Data.resolve("Germany.csv"), "A\nC\n");

        // A has two earlier days and B two later ones: the composite covers the 60 days they share,
        // where A stays at 10 and B's close on shared day k is 10 * k, so day k is 100 * (1 + k) / 2.
        LocalDate Start = LocalDate.of(2024, 1, 3);
        StringBuilder A = new StringBuilder(Start.minusDays(2) + "\t99\n" + Start.minusDays(1) + "\t99\n");
        StringBuilder B = new StringBuilder();
        for (int k = 1; k <= 62; k++) {
            if (k <= 60) {
                A.append(Start.plusDays(k - 1)).append("\t10\n");
            }
            B.append(Start.plusDays(k - 1)).append("\t").append(10 * k).append("\tignored\n");
        }
        Files.writeString(History.resolve("A.csv"), A);
        Files.writeString(History.resolve("B.csv"), B);
        Files.writeString(History.resolve("BAD.csv"), "2024-01-03\tn/a\n");
        Files.writeString(History.resolve("C.csv"), "2030-01-01\t5\n");

        Process Run = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", "CalbeTra.jar").directory(Dir.toFile()).redirectErrorStream(true).start();
        String Output = new String(Run.getInputStream().readAllBytes());
        assertEquals(0, Run.waitFor(), Output);

        assertTrue(Output.contains("Current Path: " + Dir.toRealPath() + File.separator + "\n"), Output);
        assertTrue(Output.contains("Cannot read list " + Dir.toRealPath() + File.separator + "ProgramData" + File.separator + "Indices.csv"), Output);
        List<String> Lines = Files.readAllLines(Dir.resolve("Composites").resolve("Stocks.csv"));
        assertEquals(60, Lines.size());
        for (int k = 1; k <= 60; k++) {
            assertEquals(Start.plusDays(k - 1) + "\t" + (50.0 + 50 * k), Lines.get(k - 1));
        }
        // the last 52 days are k = 9..60, and the 26th smallest of them is k = 34
        assertTrue(Output.contains("Stocks 52-day quantile 0.5: 1750.0\n"), Output);
        assertTrue(Output.contains("Stocks 104-day window: only 60 days of history\n"), Output);
        assertTrue(Output.contains("No history for NOHIST\n"), Output);
        assertTrue(Output.contains("No history for BAD\n"), Output);
        assertTrue(Output.contains("Nothing to build for Germany\n"), Output);
        assertTrue(Output.contains("Nothing to build for HongKong\n"), Output);
        assertFalse(Files.exists(Dir.resolve("Composites").resolve("HongKong.csv")));
    }
}
