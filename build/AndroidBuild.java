// The Android half of the Maven build, run by exec-maven-plugin (JDK source launcher) in generate-sources:
// puts the AARs' classes on the class paths, compiles src/main/res with Debian's aapt over the libraries'
// resources, writes the merged manifest, the app's R and each library's R, and Robolectric's test config.
// Arguments: project dir, target dir, android-all jar.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * All state is static and is filled in by main before it is read: base, target and out come from
 * the arguments, publicRes from readFrameworkResources and macros from collectMacros. rewrite and
 * writeLibraryR must therefore run after those steps.
 */
public class AndroidBuild {
    static final String APP = "com.obdafen.app";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target, out;
    static String androidAll;
    static Set<String> publicRes = new HashSet<>();   // "attr/name", "color/name", ... of framework-res
    /**
     * Maps a macro name to its trimmed body, gathered from every library's values files. A later
     * library's macro with the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        out = target.resolve("android");
        androidAll = args[2];
        List<Path> aars = list(target.resolve("aars/compile"));
        List<Path> testAars = list(target.resolve("aars/test"));
        // The stamp hashes the path and bytes of every AAR, every app resource file, the app
        // manifest and this source. A missing file adds only its path, so creating it later still
        // changes the stamp.
        String stamp = fingerprint(Stream.of(aars, testAars, files(base.resolve("src/main/res")),
                List.of(base.resolve("src/main/AndroidManifest.xml"), base.resolve("build/AndroidBuild.java")))
                .flatMap(List::stream).collect(Collectors.toList()));
        Path stampFile = out.resolve("stamp");
        // An equal stamp means the last run's outputs still match their inputs, so everything is
        // skipped, including the class deletions below.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) return;
        // The output tree is rebuilt from scratch so that stale unpacked libraries or generated R
        // sources cannot linger.
        deleteTree(out);
        Files.createDirectories(out);
        // classes compiled against the old R hold its ids inline: compile them anew
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));

        // Extraction must follow the deletes above, or these classes would be wiped.
        for (Path aar : aars) extractClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) extractClasses(aar, target.resolve("test-classes"));

        // This must come before rewriteTree and mergeManifest, which check names against
        // publicRes.
        readFrameworkResources();
        // Libraries: dependents before what they depend on, so that their overrides win.
        aars.sort(Comparator.comparingInt(AndroidBuild::priority).thenComparing(Path::toString));
        List<Lib> libs = new ArrayList<>();
        for (Path aar : aars) libs.add(unpackLibrary(aar));
        // All macros are collected before any file is rewritten, so one library can use a macro
        // that another library defines.
        for (Lib lib : libs) if (lib.res != null) collectMacros(lib.res);
        for (Lib lib : libs) if (lib.res != null) rewriteTree(lib.res, true);

        Path appRes = out.resolve("res-app");
        List<String> navigation = copyAppResources(appRes);
        // Library manifests are read from the unpacked directories, so this must follow
        // unpackLibrary.
        mergeManifest(libs);

        Path gen = out.resolve("r-src");
        // Among these options, -m puts R.java in package directories under -J, --auto-add-overlay
        // accepts resources that exist only in a later -S directory, and --output-text-symbols
        // writes R.txt into out.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", out.resolve("aapt/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // aapt gives the first -S directory precedence, so the app's resources override the
        // libraries', which follow in sorted order.
        cmd.addAll(List.of("-S", appRes.toString()));
        for (Lib lib : libs) if (lib.res != null) cmd.addAll(List.of("-S", lib.res.toString()));
        Files.createDirectories(gen);
        run(cmd);

        // aapt writes the app's R.java under gen in its package's directory path.
        Path appR = gen.resolve(APP.replace('.', '/') + "/R.java");
        // ids maps type to name to value string and holds the final ids every generated R uses.
        Map<String, Map<String, String>> ids = readSymbols(out.resolve("R.txt"));
        addNavigationClass(appR, navigation);
        // done starts with the app package, so a library in that package cannot overwrite the
        // app's R, and a second library with an already-written package is skipped.
        Set<String> done = new HashSet<>(List.of(APP));
        for (Lib lib : libs) {
            if (lib.rTxt == null || !done.add(lib.pkg)) continue;
            writeLibraryR(lib, ids, gen);
        }
        // Generated R sources go straight into classes, which was emptied earlier so nothing holds
        // outdated inlined ids.
        compile(gen, target.resolve("classes"));

        // Robolectric looks up this properties file on the test class path to find the merged
        // manifest, resource package and R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + out.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
        // The stamp is written last, so a run that throws at any step leaves no stamp and the next
        // build starts over.
        Files.writeString(stampFile, stamp);
    }

    /**
     * res is null when the AAR has no resource files, and pkg is null when the manifest has no
     * package attribute. rTxt is null when R.txt is missing or empty, or pkg is null.
     */
    static class Lib { String name, pkg; Path dir, res, rTxt, manifest; }

    static int priority(Path aar) {
        String n = aar.getFileName().toString();
        if (n.startsWith("material-")) return 0;
        if (n.startsWith("core-")) return 2;
        return 1;
    }

    // ---- files -------------------------------------------------------------------------------------------
    static List<Path> list(Path dir) throws IOException {
        // A missing directory gives an empty list instead of an error, so a build with no test
        // AARs still runs.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        // Sorting keeps the order the same on every run, which keeps the fingerprint stable.
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static String fingerprint(List<Path> paths) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : paths) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.exists(p)) md.update(Files.readAllBytes(p));
        }
        // HexFormat needs Java 17 or later.
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parents, since Files.delete fails on a
            // non-empty directory.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is drained before waitFor so the child cannot block on a full pipe.
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(text);
            // Only the program and subcommand, such as "aapt package", go into the message,
            // because the full output was already printed above.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
    }

    static void extractClasses(Path aar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // Classes come from classes.jar and from any jar under libs/.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Signature and manifest files inside the jars are not copied into the
                            // shared class directories.
                            if (c.isDirectory() || cn.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
                            Path to = dest.resolve(cn);
                            Files.createDirectories(to.getParent());
                            // When two jars hold the same entry, the one copied later wins.
                            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static Lib unpackLibrary(Path aar) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        lib.dir = out.resolve("libs/" + lib.name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || !(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                Path to = lib.dir.resolve(n);
                Files.createDirectories(to.getParent());
                // No replace option is needed, because main emptied out and each AAR unpacks into
                // its own directory.
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to); }
            }
        }
        lib.manifest = lib.dir.resolve("AndroidManifest.xml");
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
        // Only the first package attribute in the manifest text is taken.
        lib.pkg = m.find() ? m.group(1) : null;
        Path res = lib.dir.resolve("res");
        if (Files.isDirectory(res) && !files(res).isEmpty()) lib.res = res;
        Path rTxt = lib.dir.resolve("R.txt");
        if (Files.exists(rTxt) && Files.size(rTxt) > 0 && lib.pkg != null) lib.rTxt = rTxt;
        return lib;
    }

    // ---- resources that Debian's aapt 1 rejects -----------------------------------------------------------
    static void readFrameworkResources() throws Exception {
        // In aapt's dump, a spec line flagged 0x40000000 marks a public resource. A matching line
        // for android:attr/theme adds "attr/theme".
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/\\w+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) publicRes.add(m.group(1));
            }
        }
        p.waitFor();
    }

    /**
     * DOTALL and the lazy body let one macro span lines and still end at its own closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        for (Path f : files(res)) {
            // Only .xml files whose parent directory name starts with values are scanned.
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String inlineMacros(String s) {
        Pattern ref = Pattern.compile("@macro/([\\w.]+)");
        // Up to ten rounds resolve macros whose bodies refer to other macros, and the cap ends a
        // cycle. An unknown name becomes @null. For example, @macro/a with body @macro/b, whose
        // body is @color/x, takes two rounds.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            s = ref.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
        }
        return s;
    }

    static void rewriteTree(Path res, boolean library) throws IOException {
        for (Path f : files(res)) {
            if (!f.toString().endsWith(".xml")) continue;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            String s = Files.readString(f), t = rewrite(s, values, library);
            // A file is written only when its text changed.
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:attr/)?(\\w+)/?(\\w*)");

    static String rewrite(String s, boolean values, boolean library) {
        if (library) {
            s = MACRO.matcher(s).replaceAll("");
            s = inlineMacros(s);
            // references to framework resources newer than framework-res.apk
            s = Pattern.compile("@android:color/(\\w+)").matcher(s).replaceAll(m ->
                    publicRes.contains("color/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "#ff808080");
        }
        if (values) {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Only a dimen whose text ends in %, such as 50%, is rewritten.
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            s = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL).matcher(s).replaceAll(m ->
                    !publicRes.contains("attr/" + m.group(2)) ? ""
                            : Matcher.quoteReplacement("<attr name=\"android:" + m.group(2) + "\"/>"));
            s = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL).matcher(s).replaceAll(m ->
                    publicRes.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            s = Pattern.compile("\\?android:(?:attr/)?(\\w+)").matcher(s).replaceAll(m ->
                    publicRes.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "@null");
        } else {
            // Rewriting @id/ as @+id/ creates an id used in a layout or manifest even when no
            // values file declares it.
            s = s.replace("\"@id/", "\"@+id/");
            // Any android: attribute whose name is not a public framework attr is removed along
            // with its value.
            s = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(s).replaceAll(m ->
                    publicRes.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            s = Pattern.compile("\\?android:(?:attr/)?(\\w+)").matcher(s).replaceAll(m ->
                    publicRes.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "@null");
        }
        return s;
    }

    // App resources: res/navigation is compiled as xml/, and R gets a navigation class with the same ids.
    static List<String> copyAppResources(Path dest) throws IOException {
        List<String> navigation = new ArrayList<>();
        Path src = base.resolve("src/main/res");
        Files.createDirectories(dest);
        for (Path f : files(src)) {
            Path rel = src.relativize(f);
            String dir = rel.getName(0).toString();
            if (dir.startsWith("navigation")) {
                navigation.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                // For example, navigation-land/main.xml is copied as xml-land/main.xml, and "main"
                // is recorded for the navigation class.
                rel = Paths.get(dir.replaceFirst("navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
            }
            Path to = dest.resolve(rel);
            Files.createDirectories(to.getParent());
            if (f.toString().endsWith(".xml")) {
                // References to navigation resources follow them into xml/.
                String s = Files.readString(f).replace("@navigation/", "@xml/");
                if (!dir.startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
                Files.writeString(to, s);
            } else {
                Files.copy(f, to);
            }
        }
        return navigation;
    }

    // ---- manifest ----------------------------------------------------------------------------------------
    static final Pattern COMPONENT = Pattern.compile(
            "<(activity|activity-alias|service|receiver|provider)\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);

    static void mergeManifest(List<Lib> libs) throws IOException {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        StringBuilder permissions = new StringBuilder(), components = new StringBuilder();
        Set<String> seen = new HashSet<>();
        Matcher own = Pattern.compile("android:name=\"([^\"]+)\"").matcher(app);
        while (own.find()) seen.add(own.group(1));
        Map<String, StringBuilder> merged = new LinkedHashMap<>();
        for (Lib lib : libs) {
            // Comments are removed so that commented-out elements are not matched below.
            String s = Files.readString(lib.manifest).replace("${applicationId}", APP).replaceAll("<!--.*?-->", "");
            s = s.replaceAll("\\s+tools:\\w+=\"[^\"]*\"", "");
            Matcher p = Pattern.compile("<(uses-permission|permission)\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?/>", Pattern.DOTALL).matcher(s);
            while (p.find()) if (seen.add(p.group(1) + p.group(2))) permissions.append("    ").append(p.group()).append('\n');
            Matcher c = COMPONENT.matcher(s);
            while (c.find()) {
                String name = c.group(2);
                if (seen.contains(name)) continue;
                StringBuilder have = merged.get(name);
                // The first library's copy is kept, and a later self-closing duplicate adds
                // nothing.
                if (have == null) {
                    merged.put(name, new StringBuilder(c.group()));
                } else if (c.group(3).startsWith(">")) {
                    // same component from another library: add its children
                    String inner = c.group(3).substring(1, c.group(3).lastIndexOf("</"));
                    int at = have.lastIndexOf("</");
                    // Given <service android:name="S"/> and then a copy whose body is
                    // <intent-filter/>, the "/>" is cut and the result is <service
                    // android:name="S"><intent-filter/></service>.
                    if (at < 0) { have.setLength(have.length() - 2); have.append(">").append(inner).append("</").append(c.group(1)).append(">"); }
                    else have.insert(at, inner);
                }
            }
        }
        // merged is a LinkedHashMap, so components keep the order in which they were first seen.
        for (StringBuilder c : merged.values()) components.append("        ").append(c).append('\n');
        // Components go right after the opening application tag and permissions just before it.
        // quoteReplacement keeps any $ or \ in them literal.
        String full = app.replaceFirst("(<application\\b[^>]*?>)", "$1\n" + Matcher.quoteReplacement(components.toString()))
                .replaceFirst("(<application\\b)", Matcher.quoteReplacement(permissions.toString()) + "\n    $1");
        // The plain merged manifest is for Robolectric, while aapt gets the rewritten copy without
        // unknown framework attributes.
        Files.writeString(out.resolve("AndroidManifest.xml"), full);
        Files.createDirectories(out.resolve("aapt"));
        Files.writeString(out.resolve("aapt/AndroidManifest.xml"), rewrite(full, false, false));
    }

    // ---- R classes ---------------------------------------------------------------------------------------
    static Map<String, Map<String, String>> readSymbols(Path rTxt) throws IOException {
        Map<String, Map<String, String>> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            // A line such as "int string app_name 0x7f0b0001" sets ids["string"]["app_name"] to
            // "0x7f0b0001", and lines with fewer than four parts are skipped.
            if (p.length == 4) ids.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], p[3]);
        }
        return ids;
    }

    static void addNavigationClass(Path appR, List<String> navigation) throws IOException {
        if (navigation.isEmpty()) return;
        String r = Files.readString(appR);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        // For a navigation file named main, this adds "public static final int main = xml.main;",
        // which relies on aapt having put an xml class in R.
        for (String n : navigation) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
        nav.append("    }\n");
        // The class is spliced in before R's last closing brace.
        Files.writeString(appR, r.substring(0, r.lastIndexOf('}')) + nav + "}\n");
    }

    /**
     * The library's R.txt supplies the names the library uses, and ids supplies their final
     * values. A name missing from ids is left out of the library's R.
     */
    static void writeLibraryR(Lib lib, Map<String, Map<String, String>> ids, Path gen) throws Exception {
        Map<String, List<String>> styleables = new LinkedHashMap<>();
        Map<String, StringBuilder> classes = new TreeMap<>();
        Map<String, String> attrs = ids.getOrDefault("attr", Map.of());
        for (String line : Files.readAllLines(lib.rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            if (p[1].equals("styleable")) {
                // An int[] styleable line opens a group, and its children are filled in by the
                // second pass below.
                if (p[0].equals("int[]")) styleables.put(p[2], new ArrayList<>());
                continue;
            }
            String value = ids.getOrDefault(p[1], Map.of()).get(p[2]);
            if (value == null) continue;
            classes.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("        public static final int ").append(p[2]).append(" = ").append(value).append(";\n");
        }
        // styleable children: the library's own, by name, with the final ids, sorted as aapt sorts them
        for (String line : Files.readAllLines(lib.rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int") && p[1].equals("styleable")) {
                for (String s : styleables.keySet()) {
                    // With styleables Foo and Foo_Bar, the field Foo_Bar_baz fails isChildOf for
                    // Foo and goes to Foo_Bar as "baz".
                    if (p[2].startsWith(s + "_") && isChildOf(p[2], s, styleables.keySet())) { styleables.get(s).add(p[2].substring(s.length() + 1)); break; }
                }
            }
        }
        StringBuilder st = new StringBuilder();
        for (Map.Entry<String, List<String>> e : styleables.entrySet()) {
            List<long[]> children = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String child : e.getValue()) {
                // android_ children get framework ids from android-all, and others get ids from
                // the app's attr table. A child with no id is dropped, so later indices shift.
                Integer id = child.startsWith("android_") ? frameworkAttr(child.substring(8)) : decode(attrs.get(child));
                if (id == null) continue;
                // Each pair holds the id as an unsigned long and the child's index in names.
                children.add(new long[]{id & 0xffffffffL, names.size()});
                names.add(child);
            }
            // Sorting by id orders the array as aapt does, so framework attrs, whose package id
            // 0x01 is below 0x7f, come first. Each index constant is the child's sorted position.
            children.sort(Comparator.comparingLong(c -> c[0]));
            st.append("        public static final int[] ").append(e.getKey()).append(" = {");
            for (int i = 0; i < children.size(); i++) st.append(i == 0 ? "" : ", ").append(String.format("0x%08x", children.get(i)[0]));
            st.append("};\n");
            for (int i = 0; i < children.size(); i++) {
                st.append("        public static final int ").append(e.getKey()).append('_').append(names.get((int) children.get(i)[1]))
                        .append(" = ").append(i).append(";\n");
            }
        }
        if (st.length() > 0) classes.put("styleable", st);
        // classes is a TreeMap, so the nested classes appear in type-name order.
        StringBuilder src = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet()) {
            src.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        }
        src.append("}\n");
        Path f = gen.resolve(lib.pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src);
    }

    // "Foo_Bar_baz" belongs to Foo_Bar rather than Foo when both are styleables
    static boolean isChildOf(String field, String styleable, Set<String> all) {
        for (String other : all) {
            // This returns false when a longer styleable nested under this one also prefixes the
            // field.
            if (other.length() > styleable.length() && other.startsWith(styleable + "_") && field.startsWith(other + "_")) return false;
        }
        return true;
    }

    /**
     * The value is parsed as a long after its "0x" so ids above 0x7fffffff do not overflow, then
     * narrowed to int. A null input gives null.
     */
    static Integer decode(String hex) { return hex == null ? null : (int) Long.parseLong(hex.substring(2), 16); }

    static Class<?> frameworkAttrs;

    static Integer frameworkAttr(String name) {
        try {
            if (frameworkAttrs == null) {
                // The null parent means only the android-all jar is searched, and android.R$attr
                // is loaded once and cached.
                frameworkAttrs = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidAll).toUri().toURL()}, null)
                        .loadClass("android.R$attr");
            }
            return frameworkAttrs.getField(name).getInt(null);
        } catch (ReflectiveOperationException | IOException e) {
            // A missing field makes the caller drop that child.
            return null;
        }
    }

    static void compile(Path src, Path classes) throws IOException {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> args = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
        for (Path f : files(src)) args.add(f.toString());
        // No class path is given, because each generated R stands alone.
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("javac failed on R");
    }
}
