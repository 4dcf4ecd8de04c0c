// Stand-in for RichText (com.zzhoujay.richtext): the render settings of one text; its builder
// renders the source into a TextView.
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    final String source;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
    }

    public static final class RichTextConfigBuild {

        final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Renders the Markdown into {@code textView} (links clickable, images loaded). */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.render();
            return richText;
        }
    }
}
