package cn.renlario.aonicardv.bean;

/**
 * One row of the app language list: the name shown, the language code kept as "app_lanuage",
 * and whether it is the current one.
 */
public class LanguageSwitchBean {
    private String name;
    private String nameType;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
