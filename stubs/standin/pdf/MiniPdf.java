// Stands in for a PDF library where none is served: writes small PDF files (pages of a given size
// with a line of text) and reads back their page sizes. The stand-in server builds courseware with
// it, and the Robolectric stand-ins of the platform's PDF natives (standin.shadows) use it.
package standin.pdf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MiniPdf {
    private MiniPdf() {
    }

    /** One page: its size in points and a line of text (ASCII; may be null). */
    public static final class Page {
        public final int width;
        public final int height;
        public final String text;

        public Page(int width, int height, String text) {
            this.width = width;
            this.height = height;
            this.text = text;
        }
    }

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** A PDF 1.4 file with the pages in order. */
    public static byte[] write(List<Page> pages) {
        int fontObject = 3 + 2 * pages.size();
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(i == 0 ? "" : " ").append(3 + 2 * i).append(" 0 R");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Page p = pages.get(i);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + p.width + " " + p.height + "] /Contents "
                    + (4 + 2 * i) + " 0 R /Resources << /Font << /F1 " + fontObject + " 0 R >> >> >>");
            String content = p.text == null ? ""
                    : "BT /F1 24 Tf 40 " + Math.max(0, p.height - 60) + " Td (" + escape(p.text) + ") Tj ET";
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    /**
     * The page sizes [width, height] in points, in page order: the page tree from the trailer's
     * root, or else every page object in file order. Null when the bytes hold no page.
     */
    public static List<int[]> pageSizes(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            return null;
        }
        Map<Integer, String> objects = new HashMap<>();
        List<Integer> order = new ArrayList<>();
        // Unlike a full PDF reader, objects are found by scanning the text rather than through the
        // xref table. Objects packed inside compressed object streams never match, so their pages
        // are not seen.
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            int number = Integer.parseInt(m.group(1));
            objects.put(number, dictionary(m.group(2)));
            order.add(number);
        }
        List<int[]> sizes = new ArrayList<>();
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        String catalog = root.find() ? objects.get(Integer.parseInt(root.group(1))) : null;
        Matcher pagesRef = catalog == null ? null : Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R").matcher(catalog);
        if (pagesRef != null && pagesRef.find()) {
            walk(objects, Integer.parseInt(pagesRef.group(1)), null, sizes, 0);
        }
        if (sizes.isEmpty()) {
            for (int number : order) {
                if (isPage(objects.get(number))) {
                    sizes.add(size(objects.get(number), null));
                }
            }
        }
        return sizes.isEmpty() ? null : sizes;
    }

    private static void walk(Map<Integer, String> objects, int number, int[] inherited, List<int[]> sizes, int depth) {
        String dict = objects.get(number);
        if (dict == null || depth > 32) {
            return;
        }
        if (isPage(dict)) {
            sizes.add(size(dict, inherited));
            return;
        }
        int[] box = size(dict, inherited);
        Matcher kids = Pattern.compile("/Kids\\s*\\[(.*?)\\]", Pattern.DOTALL).matcher(dict);
        if (kids.find()) {
            Matcher ref = REF.matcher(kids.group(1));
            while (ref.find()) {
                walk(objects, Integer.parseInt(ref.group(1)), box, sizes, depth + 1);
            }
        }
    }

    private static boolean isPage(String dict) {
        return dict != null && Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(dict).find();
    }

    /** The dictionary's MediaBox size, else the inherited one, else US Letter. */
    private static int[] size(String dict, int[] inherited) {
        Matcher box = MEDIA_BOX.matcher(dict);
        if (box.find()) {
            float w = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
            float h = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            return new int[] {Math.round(Math.abs(w)), Math.round(Math.abs(h))};
        }
        return inherited != null ? inherited : new int[] {612, 792};
    }

    /** The object's text before any stream data. */
    private static String dictionary(String body) {
        int stream = body.indexOf("stream");
        return stream < 0 ? body : body.substring(0, stream);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
