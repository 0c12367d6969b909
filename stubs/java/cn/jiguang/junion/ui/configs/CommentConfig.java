// Stand-in for the JUnion SDK's CommentConfig: comment display types.
package cn.jiguang.junion.ui.configs;

public class CommentConfig {

    public enum CommentType {
        SHOW_COMMENT_ALL
    }
}
