/*
 * Holds one device setting as parsed from JSON and prepared for display. It carries a name and
 * current value, plus either a flat list of single-choice options or a list of nested sub-settings
 * that each have their own options. The int fields paired with the strings (nameText, valueText,
 * photo) hold locally assigned display values and start at -1. CarSettingsManager builds these
 * beans, marks the option that equals the current value as selected, and groups them by
 * system_type.
 */
package cn.renlario.aonicardv.util.carsetting;

import java.util.List;

/**
 * The parser fills at most one of simpleOptions and multipleOptions, depending on type; the other
 * stays null.
 */
public class CarSettingsDataBean {

    private String   name;         //设置项名称 API接口返回
    private int      photo =  -1;  //设置项图标 本地显示
    /**
     * Holds a SettingsTypeStates.TypeStatus value; the parser sets GROUP_TYPE_MULTIPLE when the
     * options arrive as a JSON array and GROUP_TYPE_SIMPLE otherwise.
     */
    private int      type;         //设置项类型 区分单选/多选
    private List<SimpleOptionsBean> simpleOptions;      //设置项可选单参数  API接口返回
    private List<MultipleOptionsBean> multipleOptions;  //设置项可选多参数  API接口返回
    /**
     * The manager's group filters compare this against SettingsSystemStates.SystemStatus. Its
     * default of 0 equals GROUP_SYSTEM_SETTING, so a bean whose group is never set lands in the
     * system group.
     */
    private int     system_type;    //归类类型
    private int      nameText = -1; //设置项名字显示  本地显示
    private String   value;         //设置项值  API接口返回
    /**
     * Like photo and nameText, this starts at -1, which is also what CarSettingsManager's option
     * lookups return when no option matches.
     */
    private int     valueText = -1; //转化后的设置项值  本地显示

    /**
     * The parser uses this form and fills fields through setters, so the -1 defaults on the
     * display ints stay until something sets them.
     */
    public CarSettingsDataBean() {

    }

    /**
     * Stores both lists by reference, so later changes to the passed lists show through this bean.
     */
    public CarSettingsDataBean(String name, int system_type, int photo, int type, int nameText, String value, int valueText, List<SimpleOptionsBean> simpleOptions, List<MultipleOptionsBean> multipleOptions) {
        this.name           = name;
        this.system_type    = system_type;
        this.photo          = photo;
        this.type           = type;
        this.nameText       = nameText;
        this.value          = value;
        this.valueText      = valueText;
        this.simpleOptions  = simpleOptions;
        this.multipleOptions= multipleOptions;
    }

    /**
     * Leaves type and system_type at 0 and both option lists null. The manager uses this form for
     * locally added items such as format_sd_card, passing null as the value when the device
     * supplies none.
     */
    public CarSettingsDataBean(String name, String value){
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "SettingsDataBean{" +
                "name='" + name + '\'' +
                ", system_type=" + system_type +
                ", photo=" + photo +
                ", type=" + type +
                ", nameText='" + nameText + '\'' +
                ", value='" + value + '\'' +
                ", valueText='" + valueText + '\'' +
                ", simpleOptions=" + simpleOptions +
                ", multipleOptions=" + multipleOptions +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSystem_type() {
        return system_type;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNameText(int nameText) {
        this.nameText = nameText;
    }

    public int getNameText() {
        return nameText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueText() {
        return valueText;
    }

    public void setValueText(int valueText) {
        this.valueText = valueText;
    }

    public List<SimpleOptionsBean> getSimpleOptions() {
        return simpleOptions;
    }

    public void setSimpleOptions(List<SimpleOptionsBean> simpleOptions) {
        this.simpleOptions = simpleOptions;
    }

    public List<MultipleOptionsBean> getMultipleOptions() {
        return multipleOptions;
    }

    public void setMultipleOptions(List<MultipleOptionsBean> multipleOptions) {
        this.multipleOptions = multipleOptions;
    }

    /**
     * One choice of a single-choice setting: the raw option string from the device plus local
     * display fields.
     */
    public static class SimpleOptionsBean{

        private String value;                 //选项值 API接口返回
        private int    valueText = -1;        //选项显示 本地显示
        /**
         * The parser sets this true only when the option string exactly equals the setting's
         * current value, so duplicate option strings would each be marked.
         */
        private boolean isSelect = false;     //选项是否被选中
        private int     photo = -1;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public SimpleOptionsBean(){}
        public SimpleOptionsBean(String value, int valueText, int photo){
            this.value     = value;
            this.valueText = valueText;
            this.photo     = photo;
        }

        @Override
        public String toString() {
            return "SimpleOptionsBean{" +
                    "value='" + value + '\'' +
                    ", valueText='" + valueText + '\'' +
                    ", isSelect='" + isSelect + '\'' +
                    ", photo=" + photo +
                    '}';
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getValueText() {
            return valueText;
        }

        public void setValueText(int valueText) {
            this.valueText = valueText;
        }

        public int getPhoto() {
            return photo;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }
    }

    /**
     * A sub-setting inside a multiple-type setting, with its own name, current value and
     * OptionsBean choices; the parser marks each one GROUP_TYPE_SIMPLE.
     */
    public static class MultipleOptionsBean {

        private String name;         //选项名称 API接口返回
        private int nameText = -1;     //转化后的选项名称  本地显示
        private int photo = -1;      //图标
        private String value;        //默认值 API接口返回
        private int valueText = -1;    //转化后的默认值  本地显示
        private int type;            //类型：单选or多选
        /**
         * Stays null for sub-entries that had no non-options key, because the parser adds those
         * without filling any field.
         */
        private List<OptionsBean> options;  //可选项 API接口返回

        public MultipleOptionsBean(){

        }

        public MultipleOptionsBean(String name, int nameText, int photo, String value, int valueText, int type, List<OptionsBean> options){
            this.name      =  name;
            this.nameText  =  nameText;
            this.photo     =         photo;
            this.value     =         value;
            this.valueText =  valueText;
            this.type      =         type;
            this.options   =      options;
        }

        @Override
        public String toString() {
            return "MultipleOptionsBean{" +
                    "name='" + name + '\'' +
                    ", nameText='" + nameText + '\'' +
                    ", photo=" + photo +
                    ", value='" + value + '\'' +
                    ", valueText='" + valueText + '\'' +
                    ", type=" + type +
                    ", options=" + options +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNameText() {
            return nameText;
        }

        public void setNameText(int nameText) {
            this.nameText = nameText;
        }

        public int getPhoto() {
            return photo;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getValueText() {
            return valueText;
        }

        public void setValueText(int valueText) {
            this.valueText = valueText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * One choice of a sub-setting, with the same fields as SimpleOptionsBean.
         */
        public static class OptionsBean{

            private int     photo     = -1;        //默认显示的图标id
            private String  value;                 //选项值 API接口返回
            private int     valueText = -1;        //选项显示 本地显示
            /**
             * The parser sets this when the option string equals the sub-setting's value.
             */
            private boolean  isSelect = false;     //选项是否被选中

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public OptionsBean(){}

            /**
             * Here photo comes first, while SimpleOptionsBean's constructor takes it last. Both
             * are ints, so mixing up the two orders still compiles and silently swaps icon and
             * display value.
             */
            public OptionsBean(int photo, String value, int valueText) {
                this.photo     = photo;
                this.value     = value;
                this.valueText = valueText;
            }

            @Override
            public String toString() {
                return "OptionsBean{" +
                        "photo=" + photo +
                        ", value='" + value + '\'' +
                        ", valueText='" + valueText + '\'' +
                        ", isSelect='" + isSelect + '\'' +
                        '}';
            }

            public int getPhoto() {
                return photo;
            }

            public void setPhoto(int photo) {
                this.photo = photo;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getValueText() {
                return valueText;
            }

            public void setValueText(int valueText) {
                this.valueText = valueText;
            }
        }
    }
}
