/*
 * Groups photos or videos into date albums. Each static method sorts the given list in place by
 * its natural order, then walks it. It starts a new AlbumBean whenever an item's date differs from
 * the previous one and otherwise appends the item to the current album. Each album gets only the
 * list matching the input type; the other list stays null.
 */
package cn.renlario.aonicardv.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：相册专辑信息
 */
public class AlbumBean extends ResponseResultBean {
    private String date;
    /**
     * Index, in the sorted input list, of the album's first item.
     */
    private int position;
    private List<VideoBean> videoBeanList;
    private List<PhotoBean> photoBeanList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    public List<PhotoBean> getPhotoBeanList() {
        return photoBeanList;
    }

    public void setPhotoBeanList(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList;
    }

    /**
     * Sorts the caller's list in place. Grouping is correct only if the sort places equal dates
     * next to each other; otherwise one date can yield several albums. Example: dates A,A,B give
     * album 0 (A, position 0, two photos) and album 1 (B, position 2). A null date on any item
     * except the last throws NullPointerException at the equals call.
     */
    public static List<AlbumBean> getClassifyAlbumBeanByPhotoBean(List<PhotoBean> photoBeanList) {
        /*相册专辑信息*/
        List<AlbumBean> albumBeanList = new ArrayList<>();
        boolean isAddAlbum = false;
        // addIndex stays the index of the last album, because it grows exactly when an album after
        // the first is appended.
        int addIndex = 0;//当前相册专辑下标
        if (photoBeanList == null) {
            return albumBeanList;
        }
        Collections.sort(photoBeanList);
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (i == 0) {
                isAddAlbum = true;
            } else {
                /*如果相邻的日期相同，则表示是同一个相册专辑*/
                if (photoBeanList.get(i - 1).getDate().equals(photoBeanList.get(i).getDate())) {
                    isAddAlbum = false;
                } else {
                    //如果相邻的日期不相同，则表示不是同一个相册专辑，则相册专辑个数增加
                    addIndex++;
                    isAddAlbum = true;
                }
            }
            if (isAddAlbum) {
                List<PhotoBean> subPhotoBeanList = new ArrayList<>();
                subPhotoBeanList.add(photoBeanList.get(i));
                AlbumBean albumBean = new AlbumBean();
                albumBean.setDate(photoBeanList.get(i).getDate());
                albumBean.setPhotoBeanList(subPhotoBeanList);
                albumBean.setPosition(i);

                albumBeanList.add(albumBean);
            } else {
                // Appends to the mutable ArrayList created when this album was started.
                albumBeanList.get(addIndex).getPhotoBeanList().add(photoBeanList.get(i));
            }
        }
        return albumBeanList;
    }

    /**
     * Same grouping as for photos, applied to videos and filling videoBeanList; it also sorts the
     * caller's list in place.
     */
    public static List<AlbumBean> getClassifyAlbumBeanByVideoBean(List<VideoBean> videoBeanList) {
        /*相册专辑信息*/
        List<AlbumBean> albumBeanList = new ArrayList<>();
        boolean isAddAlbum = false;
        int addIndex = 0;//当前相册专辑下标
        if (videoBeanList == null) {
            return albumBeanList;
        }
        Collections.sort(videoBeanList);
        for (int i = 0; i < videoBeanList.size(); i++) {
            if (i == 0) {
                isAddAlbum = true;
            } else {
                /*如果相邻的日期相同，则表示是同一个相册专辑*/
                if (videoBeanList.get(i - 1).getDate().equals(videoBeanList.get(i).getDate())) {
                    isAddAlbum = false;
                } else {
                    //如果相邻的日期不相同，则表示不是同一个相册专辑，则视频专辑个数增加
                    addIndex++;
                    isAddAlbum = true;
                }
            }
            if (isAddAlbum) {
                List<VideoBean> subVideoBeanList = new ArrayList<>();
                subVideoBeanList.add(videoBeanList.get(i));
                AlbumBean albumBean = new AlbumBean();
                albumBean.setDate(videoBeanList.get(i).getDate());
                albumBean.setVideoBeanList(subVideoBeanList);
                albumBean.setPosition(i);
                albumBeanList.add(albumBean);
            } else {
                albumBeanList.get(addIndex).getVideoBeanList().add(videoBeanList.get(i));
            }
        }
        return albumBeanList;
    }

    @Override
    public String toString() {
        return "AlbumBean{" +
                "date='" + date + '\'' +
                ", position=" + position +
                ", videoBeanList=" + videoBeanList +
                ", photoBeanList=" + photoBeanList +
                '}';
    }
}
