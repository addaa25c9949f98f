/*
 * Loads the shared name lists, then builds and runs one CompositeIndex per Indices.Types entry, in
 * order, each with the same windows and quantiles.
 */
package calbetra;

public class CalbeTra {
    public static void main(String[] args) {

        // Must run before GetIndices, which uses the paths set here.
        Indices.initialize();
        Indices.GetIndices();
        double[] quantileValues = {0.5, 0.8, 0.9, 0.95, 0.99};
        int[] DayWindows = {52, 104, 153, 256, 512, 1260, 1764};

        for (int i = 0; i < Indices.Types.length; i++) {
            System.out.println("Number of types: " + Indices.Types.length);
            System.out.println("Name of Types[i]: " + Indices.Types[i]);
            CompositeIndex compositeindex = new CompositeIndex(Indices.Types[i], DayWindows, quantileValues);
            compositeindex.run();
        }
    }   
}
