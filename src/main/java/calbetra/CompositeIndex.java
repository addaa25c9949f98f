package calbetra;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Builds the composite index of one group in Indices.Types from its members' daily closes, writes
 * it to Composites/<Type>.csv beside the jar and prints its quantiles over each day window.
 */
public class CompositeIndex {

    private final String Type;
    private final int[] DayWindows;
    private final double[] quantileValues;

    public CompositeIndex(String Type, int[] DayWindows, double[] quantileValues) {
        this.Type = Type;
        this.DayWindows = DayWindows;
        this.quantileValues = quantileValues;
    }

    public void run() {

        // The members are the names GetIndices read into Indices.<Type>NamesArray.
        String[] Names;
        try {
            Names = (String[]) Indices.class.getField(Type + "NamesArray").get(null);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            throw new IllegalStateException("No names array for " + Type, ex);
        }

        List<Map<String, Double>> Histories = new ArrayList<>();
        for (String Name : Names) {
            try {
                Histories.add(ReadHistory(Indices.CurrentPath + "ProgramData" + Indices.filePathSymbol + "History"
                        + Indices.filePathSymbol + Name + ".csv"));
            } catch (IOException | NumberFormatException ex) {
                System.out.println("No history for " + Name);
            }
        }

        // Only the dates that every remaining member has; yyyy-MM-dd sorts in date order.
        TreeSet<String> Dates = new TreeSet<>();
        if (!Histories.isEmpty()) {
            Dates.addAll(Histories.get(0).keySet());
            for (Map<String, Double> History : Histories) {
                Dates.retainAll(History.keySet());
            }
        }
        if (Dates.isEmpty()) {
            System.out.println("Nothing to build for " + Type);
            return;
        }

        // 100 times the average of each member's close relative to its close on the first date
        String First = Dates.first();
        double[] Composite = new double[Dates.size()];
        int i = 0;
        for (String Date : Dates) {
            double Sum = 0;
            for (Map<String, Double> History : Histories) {
                Sum += History.get(Date) / History.get(First);
            }
            Composite[i++] = 100 * Sum / Histories.size();
        }

        WriteComposite(Dates, Composite);

        for (int W : DayWindows) {
            if (Composite.length < W) {
                System.out.println(Type + " " + W + "-day window: only " + Composite.length + " days of history");
                continue;
            }
            double[] Window = Arrays.copyOfRange(Composite, Composite.length - W, Composite.length);
            Arrays.sort(Window);
            // nearest rank: the ceil(q * W)-th smallest, counting from 1
            for (double q : quantileValues) {
                System.out.println(Type + " " + W + "-day quantile " + q + ": " + Window[(int) Math.ceil(q * W) - 1]);
            }
        }
    }

    /**
     * Reads a history file: the date (yyyy-MM-dd), a tab, then the close; further fields are ignored
     * and blank lines skipped.
     */
    private static Map<String, Double> ReadHistory(String FileLocation) throws IOException {

        Map<String, Double> Closes = new TreeMap<>();
        for (String line : Files.readAllLines(Paths.get(FileLocation))) {
            if (line.isBlank()) {
                continue;
            }
            String[] Fields = line.split("\t");
            Closes.put(Fields[0], Double.parseDouble(Fields[1]));
        }
        return Closes;
    }

    private void WriteComposite(TreeSet<String> Dates, double[] Composite) {

        File CompositeFile = new File(Indices.CurrentPath + "Composites" + Indices.filePathSymbol + Type + ".csv");
        CompositeFile.getParentFile().mkdirs();
        try (PrintWriter Out = new PrintWriter(CompositeFile, "UTF-8")) {
            int i = 0;
            for (String Date : Dates) {
                Out.print(Date + "\t" + Composite[i++] + "\n");
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
