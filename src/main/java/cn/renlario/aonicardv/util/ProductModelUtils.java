/*
 * Turns raw device model strings into display model names by lower-casing and trimming the input
 * and comparing it with fixed keys; input that matches no key comes back unchanged.
 */
package cn.renlario.aonicardv.util;

public class ProductModelUtils {
    /**
     * 进行产品型号转换，未匹配时返回原型号
     */
    public static String convertProductModel(String device_model) {
        // Logs every input at error level through LogUtil, so this shows only while LogUtil.DEBUG
        // is true.
        LogUtil.e("Tester1225", "--------convertProductModel device_model:"+ device_model);
        if (StringUtils.isEmptyOrNull(device_model)) {
            return device_model;
        }
        // Matching ignores case and leading or trailing spaces but not inner ones, so a double
        // space between words fails; an unmatched input is returned in its original, untrimmed
        // form.
        String model = device_model.toLowerCase().trim();
        if (model.equals("nt m26 en cooau") || model.equals("nt m26 jp cooau")) return "COOAU M26";
        if (model.equals("nt d134 cooau jp") || model.equals("nt d134 cooau en")) return "COOAU D50";
        if (model.equals("nt d172 en cooau") || model.equals("nt d172 jp cooau")) return "COOAU M57";
        if (model.equals("nt d173 cooau en") || model.equals("nt d173 cooau jp")) return "COOAU M60";
        if (model.equals("nt d171 insignia") || model.equals("nt d171 cooau en") || model.equals("nt d171 cooau jp")) return "COOAU D68";
        if (model.equals("nt d123 cooau")) return "COOAU D30";
        if (model.equals("nt d30s cooau")) return "COOAU D30S";
        // This key and the d20_en/d20_jp keys below all return the same name.
        if (model.equals("nt d010 cooau")) return "COOAU D20";
        if (model.equals("nt d20s cooau")) return "COOAU D20S";
        if (model.equals("nt d20_en cooau") || model.equals("nt d20_jp cooau")) return "COOAU D20";
        if (model.equals("nt d123 avaett") || model.equals("nt d60_en avaett") || model.equals("nt d60_jp avaett")) return "AVAETT D60";
        return device_model;
    }
}
