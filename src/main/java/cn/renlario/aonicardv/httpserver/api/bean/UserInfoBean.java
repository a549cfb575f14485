/*
 * Profile as received from the server. Username has no setter, so only nickname, avatar and phone
 * can be changed locally after the profile is read.
 */
package cn.renlario.aonicardv.httpserver.api.bean;

/**
 * The logged-in user's profile.
 */
public class UserInfoBean {

    private String username;
    private String nickname;
    private String avatar;
    private String phone;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The avatar's location as text; this class does not load the image.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
