package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.widget.AlbumDecoration;

import java.util.List;

/**
 * Places album items in the 3-column grid, where every date group starts on a new row.
 */
public class AoniBeanDecorationUtils {
    private static final int SPAN_COUNT = 3;

    /**
     * The group holding the item, or null.
     */
    private static AlbumDecoration.DecorationBean findGroup(List<AlbumDecoration.DecorationBean> list, int position) {
        if (list == null) {
            return null;
        }
        for (AlbumDecoration.DecorationBean bean : list) {
            if (position >= bean.getPosition() && position < bean.getPosition() + bean.getCount()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The item's column inside its group: 0 left, 1 middle, 2 right.
     */
    public static int getDirectionByItemPosition(List<AlbumDecoration.DecorationBean> list, int position) {
        AlbumDecoration.DecorationBean bean = findGroup(list, position);
        return bean == null ? 0 : (position - bean.getPosition()) % SPAN_COUNT;
    }

    /**
     * 1 for every item but a group's last, which takes the rest of its row so that the next group
     * starts on a new row.
     */
    public static int getSpanSize(List<AlbumDecoration.DecorationBean> list, int position) {
        AlbumDecoration.DecorationBean bean = findGroup(list, position);
        if (bean == null || position != bean.getPosition() + bean.getCount() - 1) {
            return 1;
        }
        return SPAN_COUNT - (position - bean.getPosition()) % SPAN_COUNT;
    }
}
