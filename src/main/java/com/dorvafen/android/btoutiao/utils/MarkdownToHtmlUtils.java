package com.dorvafen.android.btoutiao.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown to HTML, for long-article bodies.
 * <p>
 * Handles # headings, ``` code, > quotes, lists, --- rules, paragraphs, inline `code`, images, links,
 * **bold**, *italic* and ~~strike~~; HTML tags are kept. Blocks are joined without newlines;
 * newlines inside a paragraph stay "\n" for the caller to turn into &lt;br&gt;.
 */
public class MarkdownToHtmlUtils {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern HR = Pattern.compile("^\\s{0,3}([-*_])(\\s*\\1){2,}\\s*$");
    private static final Pattern UL_ITEM = Pattern.compile("^\\s{0,3}[-*+]\\s+(.*)$");
    private static final Pattern OL_ITEM = Pattern.compile("^\\s{0,3}\\d+[.)]\\s+(.*)$");
    private static final Pattern QUOTE = Pattern.compile("^\\s{0,3}>\\s?(.*)$");
    private static final Pattern FENCE = Pattern.compile("^\\s{0,3}(```|~~~).*$");

    private static final Pattern CODE_SPAN = Pattern.compile("`([^`]+)`");
    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)\\]\\(\\s*([^)\\s]+)(?:\\s+\"([^\"]*)\")?\\s*\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(\\s*([^)\\s]+)(?:\\s+\"([^\"]*)\")?\\s*\\)");
    // Underscores emphasize only at word boundaries; an _ inside a word (a_b_c) is kept
    private static final Pattern BOLD = Pattern.compile("\\*\\*(?=\\S)(.+?)(?<=\\S)\\*\\*|(?<!\\w)__(?=\\S)(.+?)(?<=\\S)__(?!\\w)");
    private static final Pattern ITALIC = Pattern.compile("\\*(?=\\S)(.+?)(?<=\\S)\\*|(?<!\\w)_(?=\\S)(.+?)(?<=\\S)_(?!\\w)");
    private static final Pattern STRIKE = Pattern.compile("~~(?=\\S)(.+?)(?<=\\S)~~");
    private static final Pattern HTML_TAG = Pattern.compile("</?[A-Za-z][^>]*>");
    private static final Pattern PLACEHOLDER = Pattern.compile("\u0000(\\d+)\u0000");

    /**
     * Returns "" for a null markdown
     */
    public static String toHtml(String markdown) {
        if (markdown == null) {
            return "";
        }
        String[] lines = markdown.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        return blocks(lines);
    }

    private static String blocks(String[] lines) {
        StringBuilder html = new StringBuilder();
        List<String> paragraph = new ArrayList<>();
        int i = 0;
        while (i < lines.length) {
            String line = lines[i];
            Matcher m;
            if (line.trim().isEmpty()) {
                flushParagraph(html, paragraph);
                i++;
            } else if (FENCE.matcher(line).matches()) {
                flushParagraph(html, paragraph);
                String fence = line.trim().substring(0, 3);
                StringBuilder code = new StringBuilder();
                i++;
                while (i < lines.length && !lines[i].trim().startsWith(fence)) {
                    if (code.length() > 0) {
                        code.append('\n');
                    }
                    code.append(escape(lines[i]));
                    i++;
                }
                i++; // skip the closing ```
                html.append("<pre><code>").append(code).append("</code></pre>");
            } else if ((m = HEADING.matcher(line)).matches()) {
                flushParagraph(html, paragraph);
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2)))
                        .append("</h").append(level).append('>');
                i++;
            } else if (HR.matcher(line).matches()) {
                flushParagraph(html, paragraph);
                html.append("<hr/>");
                i++;
            } else if (QUOTE.matcher(line).matches()) {
                flushParagraph(html, paragraph);
                List<String> quoted = new ArrayList<>();
                while (i < lines.length && (m = QUOTE.matcher(lines[i])).matches()) {
                    quoted.add(m.group(1));
                    i++;
                }
                html.append("<blockquote>").append(blocks(quoted.toArray(new String[0]))).append("</blockquote>");
            } else if (UL_ITEM.matcher(line).matches() || OL_ITEM.matcher(line).matches()) {
                flushParagraph(html, paragraph);
                boolean ordered = OL_ITEM.matcher(line).matches();
                Pattern item = ordered ? OL_ITEM : UL_ITEM;
                html.append(ordered ? "<ol>" : "<ul>");
                while (i < lines.length && (m = item.matcher(lines[i])).matches()) {
                    html.append("<li>").append(inline(m.group(1))).append("</li>");
                    i++;
                }
                html.append(ordered ? "</ol>" : "</ul>");
            } else {
                paragraph.add(line.trim());
                i++;
            }
        }
        flushParagraph(html, paragraph);
        return html.toString();
    }

    private static void flushParagraph(StringBuilder html, List<String> paragraph) {
        if (paragraph.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String line : paragraph) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        html.append("<p>").append(inline(text.toString())).append("</p>");
        paragraph.clear();
    }

    /**
     * Inline formatting. Code, HTML tags, images and links become placeholders first, so that a
     * star or underscore in them is not taken as emphasis
     */
    private static String inline(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher m = CODE_SPAN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, token(tokens, "<code>" + escape(m.group(1)) + "</code>"));
        }
        m.appendTail(sb);
        text = sb.toString();

        // Keep existing HTML tags as they are
        m = HTML_TAG.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, token(tokens, m.group()));
        }
        m.appendTail(sb);
        text = sb.toString();

        m = IMAGE.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            String img = "<img src=\"" + attr(m.group(2)) + "\" alt=\"" + attr(m.group(1)) + "\""
                    + (m.group(3) != null ? " title=\"" + attr(m.group(3)) + "\"" : "") + "/>";
            m.appendReplacement(sb, token(tokens, img));
        }
        m.appendTail(sb);
        text = sb.toString();

        m = LINK.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            String open = "<a href=\"" + attr(m.group(2)) + "\""
                    + (m.group(3) != null ? " title=\"" + attr(m.group(3)) + "\"" : "") + ">";
            m.appendReplacement(sb, token(tokens, open) + Matcher.quoteReplacement(m.group(1)) + token(tokens, "</a>"));
        }
        m.appendTail(sb);
        text = sb.toString();

        text = BOLD.matcher(text).replaceAll("<strong>$1$2</strong>");
        text = ITALIC.matcher(text).replaceAll("<em>$1$2</em>");
        text = STRIKE.matcher(text).replaceAll("<del>$1</del>");

        // Put the placeholders' content back
        m = PLACEHOLDER.matcher(text);
        sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(tokens.get(Integer.parseInt(m.group(1)))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String token(List<String> tokens, String html) {
        tokens.add(html);
        return "\u0000" + (tokens.size() - 1) + "\u0000";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String attr(String text) {
        return escape(text).replace("\"", "&quot;");
    }
}
