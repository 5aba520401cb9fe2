package bean;

import com.google.gson.annotations.SerializedName;

/**
 * A category tab. filter is null when the category has no filter, else whether it is shown.
 */
public class Category {
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("type_flag")
    private String typeFlag;
    private String style;
    private String extend;
    public Boolean filter;

    public void setId(String typeId) {
        this.typeId = typeId;
    }

    public void setName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return typeName;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getStyle() {
        return style;
    }

    public String getExtend() {
        return extend;
    }
}
