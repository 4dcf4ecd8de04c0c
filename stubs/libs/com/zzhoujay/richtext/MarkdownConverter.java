// Stand-in for RichText (com.zzhoujay.richtext): turns Markdown into the HTML subset that
// android.text.Html renders (headings, quotes, lists, code, emphasis, links, images); raw HTML in
// the source is kept as it is.
package com.zzhoujay.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MarkdownConverter {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern UL_ITEM = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern OL_ITEM = Pattern.compile("^\\s*(\\d+)[.)]\\s+(.*)$");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");

    private static final Pattern CODE_SPAN = Pattern.compile("`([^`]+)`");
    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)\\]\\(\\s*([^)\\s]+)(?:\\s+\"[^\"]*\")?\\s*\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(\\s*([^)\\s]+)(?:\\s+\"[^\"]*\")?\\s*\\)");
    private static final Pattern BOLD = Pattern.compile("(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)\\1");
    private static final Pattern ITALIC = Pattern.compile("(\\*|_)(?=\\S)(.+?)(?<=\\S)\\1");
    private static final Pattern STRIKE = Pattern.compile("~~(?=\\S)(.+?)(?<=\\S)~~");
    private static final Pattern AUTO_LINK = Pattern.compile("<(https?://[^>\\s]+)>");

    private MarkdownConverter() {
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        String[] lines = markdown.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        StringBuilder paragraph = new StringBuilder();
        String list = null; // "ul" / "ol" while inside a list
        boolean inCode = false;
        StringBuilder code = new StringBuilder();

        for (String line : lines) {
            if (line.trim().startsWith("```")) {
                if (inCode) {
                    html.append("<p><tt>").append(code).append("</tt></p>");
                    code.setLength(0);
                    inCode = false;
                } else {
                    flushParagraph(html, paragraph);
                    list = closeList(html, list);
                    inCode = true;
                }
                continue;
            }
            if (inCode) {
                if (code.length() > 0) {
                    code.append("<br>");
                }
                code.append(escape(line).replace(" ", "&nbsp;"));
                continue;
            }
            if (line.trim().isEmpty()) {
                flushParagraph(html, paragraph);
                list = closeList(html, list);
                continue;
            }
            Matcher m;
            if ((m = HEADING.matcher(line)).matches()) {
                flushParagraph(html, paragraph);
                list = closeList(html, list);
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2)))
                        .append("</h").append(level).append('>');
            } else if (RULE.matcher(line).matches()) {
                flushParagraph(html, paragraph);
                list = closeList(html, list);
                html.append("<p>──────────</p>");
            } else if (line.trim().startsWith(">")) {
                flushParagraph(html, paragraph);
                list = closeList(html, list);
                html.append("<blockquote>").append(inline(line.trim().substring(1).trim())).append("</blockquote>");
            } else if ((m = UL_ITEM.matcher(line)).matches()) {
                flushParagraph(html, paragraph);
                if (!"ul".equals(list)) {
                    list = closeList(html, list);
                    list = "ul";
                }
                html.append("• ").append(inline(m.group(1))).append("<br>");
            } else if ((m = OL_ITEM.matcher(line)).matches()) {
                flushParagraph(html, paragraph);
                if (!"ol".equals(list)) {
                    list = closeList(html, list);
                    list = "ol";
                }
                html.append(m.group(1)).append(". ").append(inline(m.group(2))).append("<br>");
            } else {
                list = closeList(html, list);
                if (paragraph.length() > 0) {
                    paragraph.append("<br>");
                }
                paragraph.append(inline(line.trim()));
            }
        }
        if (inCode) {
            html.append("<p><tt>").append(code).append("</tt></p>");
        }
        flushParagraph(html, paragraph);
        closeList(html, list);
        return html.toString();
    }

    private static void flushParagraph(StringBuilder html, StringBuilder paragraph) {
        if (paragraph.length() > 0) {
            html.append("<p>").append(paragraph).append("</p>");
            paragraph.setLength(0);
        }
    }

    private static String closeList(StringBuilder html, String list) {
        if (list != null) {
            // Lists are written as lines; a paragraph break ends them.
            html.append("<br>");
        }
        return null;
    }

    private static String inline(String text) {
        // Code spans first, so that nothing inside them is read as Markdown.
        StringBuffer sb = new StringBuffer();
        Matcher m = CODE_SPAN.matcher(text);
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<tt>" + escape(m.group(1))
                    .replace("*", "&#42;").replace("_", "&#95;").replace("[", "&#91;").replace("~", "&#126;") + "</tt>"));
        }
        m.appendTail(sb);
        String s = sb.toString();
        s = IMAGE.matcher(s).replaceAll("<img src=\"$2\" alt=\"$1\">");
        s = LINK.matcher(s).replaceAll("<a href=\"$2\">$1</a>");
        s = AUTO_LINK.matcher(s).replaceAll("<a href=\"$1\">$1</a>");
        s = BOLD.matcher(s).replaceAll("<b>$2</b>");
        s = STRIKE.matcher(s).replaceAll("<strike>$1</strike>");
        s = italic(s);
        return s;
    }

    /** Italics outside HTML tags only (underscores in image / link URLs stay as they are). */
    private static String italic(String s) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            int tagStart = s.indexOf('<', i);
            String text = tagStart < 0 ? s.substring(i) : s.substring(i, tagStart);
            out.append(ITALIC.matcher(text).replaceAll("<i>$2</i>"));
            if (tagStart < 0) {
                break;
            }
            int tagEnd = s.indexOf('>', tagStart);
            if (tagEnd < 0) {
                out.append(s.substring(tagStart));
                break;
            }
            out.append(s, tagStart, tagEnd + 1);
            i = tagEnd + 1;
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
