/*
 * Holds one recorder connection entry (network SSID, password, model string and a boolean flag)
 * and maps the model string to a product picture on a TextView. The constructor fixes the SSID and
 * model, and only the password and the flag can change afterwards. setProductImage runs an if-else
 * chain of substring tests on the model in a fixed order, and the first branch that matches
 * decides the drawable. Each branch then picks a normal or a larger variant from the caller's
 * boolean. A model that matches no branch falls through to a shared default-image helper with the
 * same view and flag.
 */
package cn.renlario.aonicardv.bean;

import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.UIUtil;

/**
 * Plain holder whose model string drives the picture choice in setProductImage; it has no equals
 * or hashCode, so two instances compare by identity.
 */
public class RecorderConnectListBean {
    private String wifiSSID;
    private String wifiPassword;
    /**
     * Set only in the constructor and never checked for null here, yet setProductImage calls
     * contains on it directly, so a null model makes that method throw NullPointerException at its
     * first test.
     */
    private String model;
    /**
     * Boolean flag that can be changed after construction; in this class it is only returned by
     * its getter and printed by toString.
     */
    private boolean isLast;

    /**
     * The argument order differs from the field order, with the model second and the password
     * last, so a call that swaps the two strings still compiles and stores them in the wrong
     * fields.
     */
    public RecorderConnectListBean(String wifiSSID, String model, boolean isLast, String wifiPassword) {
        this.wifiSSID = wifiSSID;
        this.wifiPassword = wifiPassword;
        this.model = model;
        this.isLast = isLast;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public String getModel() {
        return model;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * The only string field with a setter, so the password can be refreshed on an existing entry
     * while the SSID and model stay as constructed.
     */
    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public String toString() {
        return "RecorderConnectListBean{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", model='" + model + '\'' +
                ", isLast=" + isLast +
                ", wifiPassword='" + wifiPassword + '\'' +
                '}';
    }

    // Picks the product picture for the recorder model; the "_large" variant when isWifiConnect is set
    public void setProductImage(TextView camMatem, boolean isWifiConnect){
        // Prints the model string before any matching; string concatenation turns a null model
        // into the text "null" here, so any failure shows up only at the contains call below.
        LogUtil.e("llcTest0416", "--------------getModel:"+ getModel());
        // Branches are tested top to bottom with case-sensitive String.contains, so a model that
        // holds several tokens takes the first branch listed. A new, more specific token must go
        // above any shorter token it contains, or the shorter one will claim it first.
        if(getModel().contains("RS3003")){
            // Every branch repeats this shape: a true flag picks the drawable ending in _large and
            // false picks the regular one, so the view's background is always replaced by exactly
            // one resource.
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_102_renshi_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_102_renshi);
            }
        }else if(getModel().contains("HISI PAPAGO D5")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d164_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d164);
            }
        }else if(getModel().contains("D289") || getModel().contains("Cacagoo")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_289_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_289);
            }
        }else if(getModel().contains("D130")){
            // A model containing the NT-prefixed token gets the nt_d130 pair, and any other model
            // containing D130 gets the plain 130 pair; for example, "NT D130" takes the first pair
            // and a bare "D130" the second.
            if(getModel().contains("NT D130")){
                if(isWifiConnect){
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d130_large);
                }else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d130);
                }
            }else{
                if(isWifiConnect){
                    camMatem.setBackgroundResource(R.mipmap.camera_product_130_large);
                }else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_130);
                }
            }
        }else if(getModel().contains("NT D134 AONI") || getModel().contains("NT D134 COOAU")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_134_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_134);
            }
        }else if(getModel().contains("NT Z3G")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d130_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d130);
            }
        }else if(getModel().contains("HISI AONI D122") || getModel().contains("NT D122 Z-EDGE")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d122_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d122);
            }
        }else if(getModel().contains("NT D144 Z-EDGE")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d144_z_edge_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d144_z_edge);
            }
        }else if(getModel().contains("Z-EDGE T4K")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d163_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d163);
            }
        }else if(getModel().contains("NT D163b")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d163b_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d163b);
            }
        }else if(getModel().contains("Z-EDGE T3P")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d169_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_hisi_d169);
            }
        }else if(getModel().contains("D131")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_131_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_131);
            }
        }else if(getModel().contains("D140")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_140_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_140);
            }
        }else if(getModel().contains("D119")){
            if(getModel().contains("LAMPA")){
                if(isWifiConnect){
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119_blackbox_large);
                }else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119_blackbox);
                }
            }else if(getModel().contains("GKUI")){
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119_gkui_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119_gkui);
                }
            }else {
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_119);
                }
            }
        }else if(getModel().contains("D101")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_101_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_101);
            }
        }else if(getModel().contains("HISI PAPAGO S36 4K")){
            if(isWifiConnect){
                camMatem.setBackgroundResource(R.mipmap.camera_product_d156_large);
            }else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d156);
            }
        }else if(getModel().contains("D013")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_013_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_013);
            }
        }else if(getModel().contains("D142")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_142_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_142);
            }
        }else if(getModel().contains("R590W")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_103_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_103);
            }
        }else if(getModel().contains("NT D016Bosch") || getModel().contains("HISI BOSCH D026")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d289_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d289);
            }
        }else if(getModel().contains("NT D123 LXP")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_lxp_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_lxp);
            }
        }else if(getModel().contains("NT D123")) {
            // The nested test inside the NT D123 branch gives the suffixed variant its own pair,
            // and every other NT D123 model gets the generic d123 pair.
            if(getModel().contains("NT D123 AVAETT")){
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d123_avaett_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d123_avaett);
                }
            }else{
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d123_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d123);
                }
            }
        }else if(getModel().contains("NT D124")) {
            // Uses exact equality instead of a substring test, so the model must equal this string
            // precisely. Trailing text, a different case or extra spaces send it to the generic
            // d124 pair.
            if ("NT D124 CamCasle".equals(getModel())) {
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle);
                }
            }else{
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d124_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d124);
                }
            }
        }else if(getModel().contains("NT D125")) {
            // Also exact equality: only the full string gets the d125_2k pair, while any other
            // model containing NT D125, including one with more text after it, gets the d125 pair.
            if ("NT D125 2K".equals(getModel())) {
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d125_2k_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d125_2k);
                }
            }else{
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d125_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d125);
                }
            }
        }else if(getModel().contains("NT D135")) {
            // Exact match again, so only this precise string gets the camcasle d135 pair and every
            // other NT D135 model gets the generic d135 pair.
            if ("NT D135 CamCasle".equals(getModel())) {
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d135_camcasle_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_nt_d135_camcasle);
                }
            }else{
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d135_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d135);
                }
            }
        }else if(getModel().contains("D147")) {
            // Only the exact string gets the cobra pair, and every other model containing D147
            // gets the geko pair by default.
            if ("HISI COBRA D147".equals(getModel())) {
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d147_cobra_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d147_cobra);
                }
            }else{
                if (isWifiConnect) {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d147_geko_large);
                } else {
                    camMatem.setBackgroundResource(R.mipmap.camera_product_d147_geko);
                }
            }
        }else if(getModel().contains("HISI IOTTIE D025")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d025_iottie_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d025_iottie);
            }
        }else if(getModel().contains("MSTAR D153")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_mstar_d153_ficam_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_mstar_d153_ficam);
            }
        }else if(getModel().contains("M26")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d125_ficam_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d125_ficam);
            }
        }else if(getModel().contains("NT D010")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_010_ficam_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_010_ficam);
            }
        }else if(getModel().contains("NT D20")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_020_ficam_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d123_020_ficam);
            }
        }else if(getModel().contains("NT D176")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d176_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d176);
            }
        }else if(getModel().contains("D172")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d172_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d172);
            }
        }else if(getModel().toLowerCase().contains("nt d157 prido")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d157_prido_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d157_prido);
            }
        }else if(getModel().contains("D171")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d171_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d171);
            }
        }else if(getModel().contains("D173")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d173_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d173);
            }
        }else if(getModel().contains("NT D015")) {
            if (isWifiConnect) {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d015_large);
            } else {
                camMatem.setBackgroundResource(R.mipmap.camera_product_d015);
            }
        }else{
            //Default Camera Product
            UIUtil.setProductDefaultImage(11, camMatem, isWifiConnect);
        }
    }
}
