/*
 * Locates one CSV list per market group beside the running jar and loads the first tab-separated
 * field of each line into a static list and a matching array for that group. All state is static
 * and shared: initialize picks the path separator through getOS and builds each relative location,
 * and GetIndices must come afterwards, prefixing those locations with the jar directory from
 * getFilePath, reading each file through ReadIndexList and copying each list into its array with
 * FillArray. Nothing here clears the lists, so a second GetIndices call appends each name again
 * and rebuilds the arrays from the longer lists.
 */
package calbetra;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Scanner;

/**
 * Has no instance fields or methods; callers use the static members directly.
 */
public class Indices {

    /**
     * CalbeTra.main builds one composite per entry here, in this order. Groups such as
     * Currencies, Russia or ETF are read by GetIndices but are not in this array.
     */
    public static String[] Types = new String[]{"Stocks", "HongKong", "Germany", "UnitedKingdom", "India", "Brazil", "China", "Japan", "Australia", "Argentina", "SouthKorea", "Israel", "Singapore", "Italy", "Mexico", "Indonesia", "France", "Canada", "Taiwan", "Austria", "Denmark", "Netherlands", "NewZealand", "Norway", "Spain", "Sweden", "Switzerland", "Greece"};
    /**
     * Starts as the working directory; GetIndices overwrites it with the jar directory before any
     * read. If getFilePath throws, the assignment is skipped and so are all reads, so within this
     * class the starting value is never used to open a file.
     */
    public static String CurrentPath = System.getProperty("user.dir");
    /**
     * Null until getOS runs; string concatenation would then put the text "null" into every
     * location, which is why initialize calls getOS before building paths.
     */
    public static String filePathSymbol;
    /**
     * Each location is relative, such as "ProgramData/Indices.csv" on Unix, with no leading
     * separator, so it relies on CurrentPath ending in one. Each is null until initialize runs.
     */
    private static String IndicesListLocation;
    private static String StocksListLocation;
    private static String CurrenciesListLocation;
    private static String CommoditiesListLocation;
    private static String HongKongListLocation;
    private static String GermanyListLocation;
    private static String UnitedKingdomListLocation;
    private static String IndiaListLocation;
    private static String BrazilListLocation;
    private static String ChinaListLocation;
    private static String JapanListLocation;
    private static String AustraliaListLocation;
    private static String ArgentinaListLocation;
    private static String SouthKoreaListLocation;
    private static String IsraelListLocation;
    private static String SingaporeListLocation;
    private static String ItalyListLocation;
    private static String MexicoListLocation;
    private static String IndonesiaListLocation;
    private static String FranceListLocation;
    private static String CanadaListLocation;
    private static String TaiwanListLocation;
    private static String AustriaListLocation;
    private static String DenmarkListLocation;
    private static String NetherlandsListLocation;
    private static String NewZealandListLocation;
    private static String NorwayListLocation;
    private static String SpainListLocation;
    private static String SwedenListLocation;
    private static String SwitzerlandListLocation;
    private static String RussiaListLocation;
    private static String DubaiListLocation;
    private static String GreeceListLocation;
    private static String BalticListLocation;
    private static String PeruListLocation;
    private static String VenezuelaListLocation;
    private static String ChileListLocation;
    private static String ETFListLocation;
    private static String OtherListLocation;

    /**
     * Each group pairs a list, filled in file order by ReadIndexList, with an array that
     * GetIndices sizes and fills from it afterwards; an array stays null until GetIndices has run,
     * and later additions to the list do not reach it.
     */
    public static List<String> IndicesNames = new ArrayList<>();
    public static String[] IndicesNamesArray;
    public static List<String> StocksNames = new ArrayList<>();
    public static String[] StocksNamesArray;
    public static List<String> CurrenciesNames = new ArrayList<>();
    public static String[] CurrenciesNamesArray;
    public static List<String> CommoditiesNames = new ArrayList<>();
    public static String[] CommoditiesNamesArray;
    public static List<String> HongKongNames = new ArrayList<>();
    public static String[] HongKongNamesArray;
    public static List<String> GermanyNames = new ArrayList<>();
    public static String[] GermanyNamesArray;
    public static List<String> UnitedKingdomNames = new ArrayList<>();
    public static String[] UnitedKingdomNamesArray;
    public static List<String> IndiaNames = new ArrayList<>();
    public static String[] IndiaNamesArray;
    public static List<String> BrazilNames = new ArrayList<>();
    public static String[] BrazilNamesArray;
    public static List<String> ChinaNames = new ArrayList<>();
    public static String[] ChinaNamesArray;
    public static List<String> JapanNames = new ArrayList<>();
    public static String[] JapanNamesArray;
    public static List<String> AustraliaNames = new ArrayList<>();
    public static String[] AustraliaNamesArray;
    public static List<String> ArgentinaNames = new ArrayList<>();
    public static String[] ArgentinaNamesArray;
    public static List<String> SouthKoreaNames = new ArrayList<>();
    public static String[] SouthKoreaNamesArray;
    public static List<String> IsraelNames = new ArrayList<>();
    public static String[] IsraelNamesArray;
    public static List<String> SingaporeNames = new ArrayList<>();
    public static String[] SingaporeNamesArray;
    public static List<String> ItalyNames = new ArrayList<>();
    public static String[] ItalyNamesArray;
    public static List<String> MexicoNames = new ArrayList<>();
    public static String[] MexicoNamesArray;
    public static List<String> IndonesiaNames = new ArrayList<>();
    public static String[] IndonesiaNamesArray;
    public static List<String> FranceNames = new ArrayList<>();
    public static String[] FranceNamesArray;
    public static List<String> CanadaNames = new ArrayList<>();
    public static String[] CanadaNamesArray;
    public static List<String> TaiwanNames = new ArrayList<>();
    public static String[] TaiwanNamesArray;
    public static List<String> AustriaNames = new ArrayList<>();
    public static String[] AustriaNamesArray;
    public static List<String> DenmarkNames = new ArrayList<>();
    public static String[] DenmarkNamesArray;
    public static List<String> NetherlandsNames = new ArrayList<>();
    public static String[] NetherlandsNamesArray;
    public static List<String> NewZealandNames = new ArrayList<>();
    public static String[] NewZealandNamesArray;
    public static List<String> NorwayNames = new ArrayList<>();
    public static String[] NorwayNamesArray;
    public static List<String> SpainNames = new ArrayList<>();
    public static String[] SpainNamesArray;
    public static List<String> SwedenNames = new ArrayList<>();
    public static String[] SwedenNamesArray;
    public static List<String> SwitzerlandNames = new ArrayList<>();
    public static String[] SwitzerlandNamesArray;
    public static List<String> RussiaNames = new ArrayList<>();
    public static String[] RussiaNamesArray;
    public static List<String> DubaiNames = new ArrayList<>();
    public static String[] DubaiNamesArray;
    public static List<String> GreeceNames = new ArrayList<>();
    public static String[] GreeceNamesArray;
    public static List<String> BalticNames = new ArrayList<>();
    public static String[] BalticNamesArray;
    public static List<String> PeruNames = new ArrayList<>();
    public static String[] PeruNamesArray;
    public static List<String> VenezuelaNames = new ArrayList<>();
    public static String[] VenezuelaNamesArray;
    public static List<String> ChileNames = new ArrayList<>();
    public static String[] ChileNamesArray;
    public static List<String> ETFNames = new ArrayList<>();
    public static String[] ETFNamesArray;
    public static List<String> OtherNames = new ArrayList<>();
    public static String[] OtherNamesArray;

    /**
     * Sets filePathSymbol first, then builds the relative location of every group's file from it.
     * Must run before GetIndices; calling it again reassigns the same fields.
     */
    public static void initialize() {

        getOS();
        IndicesListLocation = "ProgramData" + filePathSymbol + "Indices.csv";
        // Example on Windows: "ProgramData\Stocks.csv"; on any other system:
        // "ProgramData/Stocks.csv".
        StocksListLocation = "ProgramData" + filePathSymbol + "Stocks.csv";
        CurrenciesListLocation = "ProgramData" + filePathSymbol + "Currencies.csv";
        CommoditiesListLocation = "ProgramData" + filePathSymbol + "Commodities.csv";
        HongKongListLocation = "ProgramData" + filePathSymbol + "HongKong.csv";
        GermanyListLocation = "ProgramData" + filePathSymbol + "Germany.csv";
        UnitedKingdomListLocation = "ProgramData" + filePathSymbol + "UnitedKingdom.csv";
        IndiaListLocation = "ProgramData" + filePathSymbol + "India.csv";
        BrazilListLocation = "ProgramData" + filePathSymbol + "Brazil.csv";
        ChinaListLocation = "ProgramData" + filePathSymbol + "China.csv";
        JapanListLocation = "ProgramData" + filePathSymbol + "Japan.csv";
        AustraliaListLocation = "ProgramData" + filePathSymbol + "Australia.csv";
        ArgentinaListLocation = "ProgramData" + filePathSymbol + "Argentina.csv";
        SouthKoreaListLocation = "ProgramData" + filePathSymbol + "SouthKorea.csv";
        IsraelListLocation = "ProgramData" + filePathSymbol + "Israel.csv";
        SingaporeListLocation = "ProgramData" + filePathSymbol + "Singapore.csv";
        ItalyListLocation = "ProgramData" + filePathSymbol + "Italy.csv";
        MexicoListLocation = "ProgramData" + filePathSymbol + "Mexico.csv";
        IndonesiaListLocation = "ProgramData" + filePathSymbol + "Indonesia.csv";
        FranceListLocation = "ProgramData" + filePathSymbol + "France.csv";
        CanadaListLocation = "ProgramData" + filePathSymbol + "Canada.csv";
        TaiwanListLocation = "ProgramData" + filePathSymbol + "Taiwan.csv";
        AustriaListLocation = "ProgramData" + filePathSymbol + "Austria.csv";
        DenmarkListLocation = "ProgramData" + filePathSymbol + "Denmark.csv";
        NetherlandsListLocation = "ProgramData" + filePathSymbol + "Netherlands.csv";
        NewZealandListLocation = "ProgramData" + filePathSymbol + "NewZealand.csv";
        NorwayListLocation = "ProgramData" + filePathSymbol + "Norway.csv";
        SpainListLocation = "ProgramData" + filePathSymbol + "Spain.csv";
        SwedenListLocation = "ProgramData" + filePathSymbol + "Sweden.csv";
        SwitzerlandListLocation = "ProgramData" + filePathSymbol + "Switzerland.csv";
        RussiaListLocation = "ProgramData" + filePathSymbol + "Russia.csv";
        DubaiListLocation = "ProgramData" + filePathSymbol + "Dubai.csv";
        GreeceListLocation = "ProgramData" + filePathSymbol + "Greece.csv";
        BalticListLocation = "ProgramData" + filePathSymbol + "Baltic.csv";
        PeruListLocation = "ProgramData" + filePathSymbol + "Peru.csv";
        VenezuelaListLocation = "ProgramData" + filePathSymbol + "Venezuela.csv";
        ChileListLocation = "ProgramData" + filePathSymbol + "Chile.csv";
        ETFListLocation = "ProgramData" + filePathSymbol + "ETF.csv";
        OtherListLocation = "ProgramData" + filePathSymbol + "Other.csv";

    }

    /**
     * Appends the first tab-separated field of every line to Names, keeping file order and
     * duplicates. A missing or unreadable file is reported and Names is left as it was.
     */
    public static void ReadIndexList(String FileLocation, List<String> Names) {

        // Declared outside the try so the finally block can close it; it stays null when opening
        // the file throws, which the null check below handles.
        Scanner s = null;

        try {
            // FileReader throws FileNotFoundException, an IOException, for a missing file; that is
            // caught below before any name is added.
            s = new Scanner(new BufferedReader(new FileReader(FileLocation)));

            // hasNext skips whitespace, so trailing blank lines end the loop instead of being
            // read. A blank line followed by more text still reaches the body, where it adds nothing.
            while (s.hasNext()) {
                //read single line, put in string
                String line = s.nextLine();

                //to read each of the individual inputs (which are separated by tabs)
                Scanner lineScan = new Scanner(line);

                //delimiter is the special character that separates each input,
                //in this case it is a tab
                lineScan.useDelimiter("\t");

                // Guards a line with no token, such as an empty line in mid-file, so it adds
                // nothing instead of making next throw NoSuchElementException.
                if (lineScan.hasNext()) {
                    // Only tabs split fields, so spaces and commas stay inside the name: "Dow
                    // Jones\tUS" adds "Dow Jones", and a non-empty line with no tab adds the whole
                    // line.
                    Names.add(lineScan.next());
                }

            }
        } catch (IOException ex) {
            // Scanner keeps read errors to itself once the file is open, so this in practice
            // reports a file that could not be opened; the caller then goes on to its next file.
            System.out.println("Cannot read list " + FileLocation + ": " + ex.getMessage());
        } finally {
            //after finishing, make sure to close s 
            if (s != null) {
                // Closing the Scanner also closes the BufferedReader and FileReader it wraps.
                s.close();
            }

        }

    }

    /**
     * Reads every list file into its list, then copies each list into its array. A list file that
     * cannot be read is reported and its list stays as it was, usually empty; the others are still
     * read. The return in the catch does not skip the finally block, so the arrays are always
     * rebuilt, possibly with length zero.
     */
    public static void GetIndices() {

        try {

            // getFilePath is the only call in this block that declares a checked exception; if it
            // throws, CurrentPath keeps its old value and no list file is read.
            CurrentPath = getFilePath();
            System.out.println("Current Path: " + CurrentPath);
            System.out.println("Stocks Location: " + StocksListLocation);

            // Commodities is read before Currencies, and Canada before France.
            ReadIndexList(CurrentPath + IndicesListLocation, IndicesNames);
            // Example: CurrentPath "/opt/app/" plus "ProgramData/Stocks.csv" opens
            // "/opt/app/ProgramData/Stocks.csv". Each call catches its own IOException, so one
            // missing file does not stop the calls after it.
            ReadIndexList(CurrentPath + StocksListLocation, StocksNames);
            ReadIndexList(CurrentPath + CommoditiesListLocation, CommoditiesNames);
            ReadIndexList(CurrentPath + CurrenciesListLocation, CurrenciesNames);
            ReadIndexList(CurrentPath + HongKongListLocation, HongKongNames);
            ReadIndexList(CurrentPath + GermanyListLocation, GermanyNames);
            ReadIndexList(CurrentPath + UnitedKingdomListLocation, UnitedKingdomNames);
            ReadIndexList(CurrentPath + IndiaListLocation, IndiaNames);
            ReadIndexList(CurrentPath + BrazilListLocation, BrazilNames);
            ReadIndexList(CurrentPath + ChinaListLocation, ChinaNames);
            ReadIndexList(CurrentPath + JapanListLocation, JapanNames);
            ReadIndexList(CurrentPath + AustraliaListLocation, AustraliaNames);
            ReadIndexList(CurrentPath + ArgentinaListLocation, ArgentinaNames);
            ReadIndexList(CurrentPath + SouthKoreaListLocation, SouthKoreaNames);
            ReadIndexList(CurrentPath + IsraelListLocation, IsraelNames);
            ReadIndexList(CurrentPath + SingaporeListLocation, SingaporeNames);
            ReadIndexList(CurrentPath + ItalyListLocation, ItalyNames);
            ReadIndexList(CurrentPath + MexicoListLocation, MexicoNames);
            ReadIndexList(CurrentPath + IndonesiaListLocation, IndonesiaNames);
            ReadIndexList(CurrentPath + CanadaListLocation, CanadaNames);
            ReadIndexList(CurrentPath + FranceListLocation, FranceNames);
            ReadIndexList(CurrentPath + TaiwanListLocation, TaiwanNames);
            ReadIndexList(CurrentPath + AustriaListLocation, AustriaNames);
            ReadIndexList(CurrentPath + DenmarkListLocation, DenmarkNames);
            ReadIndexList(CurrentPath + NetherlandsListLocation, NetherlandsNames);
            ReadIndexList(CurrentPath + NewZealandListLocation, NewZealandNames);
            ReadIndexList(CurrentPath + NorwayListLocation, NorwayNames);
            ReadIndexList(CurrentPath + SpainListLocation, SpainNames);
            ReadIndexList(CurrentPath + SwedenListLocation, SwedenNames);
            ReadIndexList(CurrentPath + SwitzerlandListLocation, SwitzerlandNames);
            ReadIndexList(CurrentPath + RussiaListLocation, RussiaNames);
            ReadIndexList(CurrentPath + DubaiListLocation, DubaiNames);
            ReadIndexList(CurrentPath + GreeceListLocation, GreeceNames);
            ReadIndexList(CurrentPath + BalticListLocation, BalticNames);
            ReadIndexList(CurrentPath + PeruListLocation, PeruNames);
            ReadIndexList(CurrentPath + VenezuelaListLocation, VenezuelaNames);
            ReadIndexList(CurrentPath + ChileListLocation, ChileNames);
            ReadIndexList(CurrentPath + ETFListLocation, ETFNames);
            // Other is read last; a list whose file is absent stays as it was, empty on a first
            // call, giving a zero-length array below.
            ReadIndexList(CurrentPath + OtherListLocation, OtherNames);

        } catch (IOException | NumberFormatException | InputMismatchException ex) {
            // lists that could not be read stay as they are
            return;
        } finally {
            // Each array is sized from its list at this moment, so it holds exactly the names read
            // so far. An unchecked exception from the try, such as one from getFilePath's
            // substring, still runs this block before it propagates.
            IndicesNamesArray = new String[IndicesNames.size()];
            StocksNamesArray = new String[StocksNames.size()];
            CommoditiesNamesArray = new String[CommoditiesNames.size()];
            CurrenciesNamesArray = new String[CurrenciesNames.size()];

            HongKongNamesArray = new String[HongKongNames.size()];
            GermanyNamesArray = new String[GermanyNames.size()];
            UnitedKingdomNamesArray = new String[UnitedKingdomNames.size()];
            IndiaNamesArray = new String[IndiaNames.size()];
            BrazilNamesArray = new String[BrazilNames.size()];
            ChinaNamesArray = new String[ChinaNames.size()];
            JapanNamesArray = new String[JapanNames.size()];
            AustraliaNamesArray = new String[AustraliaNames.size()];
            ArgentinaNamesArray = new String[ArgentinaNames.size()];
            SouthKoreaNamesArray = new String[SouthKoreaNames.size()];
            IsraelNamesArray = new String[IsraelNames.size()];
            SingaporeNamesArray = new String[SingaporeNames.size()];
            ItalyNamesArray = new String[ItalyNames.size()];
            MexicoNamesArray = new String[MexicoNames.size()];
            // France is sized before Indonesia and Canada here, unlike the read order; each array
            // depends only on its own list, so the order of these lines has no effect.
            FranceNamesArray = new String[FranceNames.size()];
            IndonesiaNamesArray = new String[IndonesiaNames.size()];
            CanadaNamesArray = new String[CanadaNames.size()];
            TaiwanNamesArray = new String[TaiwanNames.size()];

            AustriaNamesArray = new String[AustriaNames.size()];
            DenmarkNamesArray = new String[DenmarkNames.size()];
            NetherlandsNamesArray = new String[NetherlandsNames.size()];
            NewZealandNamesArray = new String[NewZealandNames.size()];
            NorwayNamesArray = new String[NorwayNames.size()];
            SpainNamesArray = new String[SpainNames.size()];
            SwedenNamesArray = new String[SwedenNames.size()];
            SwitzerlandNamesArray = new String[SwitzerlandNames.size()];

            RussiaNamesArray = new String[RussiaNames.size()];
            DubaiNamesArray = new String[DubaiNames.size()];
            GreeceNamesArray = new String[GreeceNames.size()];
            BalticNamesArray = new String[BalticNames.size()];
            PeruNamesArray = new String[PeruNames.size()];
            VenezuelaNamesArray = new String[VenezuelaNames.size()];
            ChileNamesArray = new String[ChileNames.size()];
            ETFNamesArray = new String[ETFNames.size()];
            OtherNamesArray = new String[OtherNames.size()];

            // The arrays were sized from the same lists just above, so each copy fits exactly and
            // no slot is left null.
            FillArray(IndicesNames, IndicesNamesArray);
            FillArray(StocksNames, StocksNamesArray);
            FillArray(CommoditiesNames, CommoditiesNamesArray);
            FillArray(CurrenciesNames, CurrenciesNamesArray);
            FillArray(HongKongNames, HongKongNamesArray);
            FillArray(GermanyNames, GermanyNamesArray);
            FillArray(UnitedKingdomNames, UnitedKingdomNamesArray);
            FillArray(IndiaNames, IndiaNamesArray);
            FillArray(BrazilNames, BrazilNamesArray);
            FillArray(ChinaNames, ChinaNamesArray);
            FillArray(JapanNames, JapanNamesArray);
            FillArray(AustraliaNames, AustraliaNamesArray);
            FillArray(ArgentinaNames, ArgentinaNamesArray);
            FillArray(SouthKoreaNames, SouthKoreaNamesArray);
            FillArray(IsraelNames, IsraelNamesArray);
            FillArray(SingaporeNames, SingaporeNamesArray);
            FillArray(ItalyNames, ItalyNamesArray);
            FillArray(MexicoNames, MexicoNamesArray);
            FillArray(IndonesiaNames, IndonesiaNamesArray);
            FillArray(FranceNames, FranceNamesArray);
            FillArray(CanadaNames, CanadaNamesArray);
            FillArray(TaiwanNames, TaiwanNamesArray);
            FillArray(AustriaNames, AustriaNamesArray);
            FillArray(DenmarkNames, DenmarkNamesArray);
            FillArray(NetherlandsNames, NetherlandsNamesArray);
            FillArray(NewZealandNames, NewZealandNamesArray);
            FillArray(NorwayNames, NorwayNamesArray);
            FillArray(SpainNames, SpainNamesArray);
            FillArray(SwedenNames, SwedenNamesArray);
            FillArray(SwitzerlandNames, SwitzerlandNamesArray);
            FillArray(RussiaNames, RussiaNamesArray);
            FillArray(DubaiNames, DubaiNamesArray);
            FillArray(GreeceNames, GreeceNamesArray);
            FillArray(BalticNames, BalticNamesArray);
            FillArray(PeruNames, PeruNamesArray);
            FillArray(VenezuelaNames, VenezuelaNamesArray);
            FillArray(ChileNames, ChileNamesArray);
            FillArray(ETFNames, ETFNamesArray);
            FillArray(OtherNames, OtherNamesArray);
        }
    }

    /**
     * Copies StringList into Array by index, Array[i] = StringList.get(i). Array must be at least
     * as long as the list, or ArrayIndexOutOfBoundsException is thrown; a longer array keeps its
     * extra slots unchanged. Example: a 3-name list into a 5-slot array fills slots 0 to 2 and
     * leaves 3 and 4 as they were.
     */
    public static void FillArray(List<String> StringList, String[] Array) {

        for (int i = 0; i < StringList.size(); i++) {
            Array[i] = StringList.get(i);

        }
    }

    // The file path symbol is either / (on Unix) or \ (on Windows)
    public static void getOS() {
        // Windows is tested first; the two remaining branches both give "/", so only a true result
        // here changes the separator.
        if (OSValidator.isWindows()) {
            // Written "\\" in source, this is a single backslash at runtime, giving locations such
            // as "ProgramData\Indices.csv".
            filePathSymbol = "\\";

        } else if (OSValidator.isUnix()) {
            filePathSymbol = "/";

        } else {
            //default to /
            filePathSymbol = "/";
        }
    }

    /**
     * Get file path where jar file is run, in a string form
     *
     * @return, jar Location
     * @throws UnsupportedEncodingException
     */
    public static String getFilePath() throws UnsupportedEncodingException {

        // Returns the directory holding the jar, ending with a separator, so list locations can be
        // appended directly. Assumes the code source is a file named CalbeTra.jar.
        String path;
        // Holds the percent-decoded code source path, first with the jar name and then trimmed to
        // its directory.
        String decodedPath;

        // different for windows, have to use a different approach
        if (OSValidator.isWindows()) {

            // Get path for Windows
            path = Indices.class.getProtectionDomain().getCodeSource().getLocation().getPath().replaceFirst("^/([A-Za-z]:/)", "$1").replace("/", "\\");

            // getPath gives a form like "/D:/dir/CalbeTra.jar". The replacements above turn
            // it into "D:\dir\CalbeTra.jar" before decoding; any drive letter loses its leading
            // slash. Decoding turns escapes such as %20 into spaces; a literal "+" is escaped first
            // so that URLDecoder keeps it.
            decodedPath = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");

            // The name is 12 characters long. The last 12 characters of the decoded path are
            // dropped whether or not they spell this name.
            String Name = "CalbeTra.jar";
            // For example, "/opt/app/CalbeTra.jar" has 21 characters, so substring(0, 9)
            // leaves "/opt/app/". A path shorter than 12 characters throws
            // StringIndexOutOfBoundsException.
            decodedPath = decodedPath.substring(0, decodedPath.length() - Name.length());

            // Returns with a trailing backslash, e.g. "D:\dir\", so the "ProgramData\..."
            // locations from initialize append directly.
            return decodedPath;
        } else {

            // getPath keeps URL escapes, e.g. "/opt/my%20app/CalbeTra.jar", and begins with a
            // slash, as Unix absolute paths need, so this branch does no rewriting before
            // decoding.
            path = Indices.class.getProtectionDomain().getCodeSource().getLocation().getPath();

            // Decode the URL so that escaped characters such as spaces are restored, keeping a "+"
            decodedPath = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");

            String Name = "CalbeTra.jar";
            // Same trimming as on Windows. When the code source is a classes directory rather than
            // the jar, the last 12 characters of that directory path are cut instead.
            decodedPath = decodedPath.substring(0, decodedPath.length() - Name.length());

            // Example: "/opt/my%20app/CalbeTra.jar" decodes to "/opt/my app/CalbeTra.jar" and is
            // trimmed to "/opt/my app/", ending in "/" as the relative locations need.
            return decodedPath;

        }

    }
}
