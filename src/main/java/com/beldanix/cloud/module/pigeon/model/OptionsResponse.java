/*
 * Holds the option lists returned by the options lookup, one list per kind of option. Gson parses
 * each list from the JSON key named in its SerializedName. Every entry type extends BaseOptions,
 * so any list can be shown or picked through the shared label, value and checked fields; a few
 * subtypes add fields of their own. A list whose key is absent from the response stays null. Being
 * Serializable lets the whole response, or a single option, go through Java serialization.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class OptionsResponse extends BaseBean implements Serializable {

    /**
     * Not annotated, so Gson fills it only from a JSON key spelled exactly optionsKey; otherwise
     * it keeps the empty default. OptionSelectEvent carries a key of the same name alongside a
     * chosen option.
     */
    public String optionsKey = "";

    /**
     * Each list holds plain label/value pairs unless its entry type below declares extra fields;
     * the value stays an Object, so Gson gives numbers as Double and text as String.
     */
    @SerializedName("kind")
    public List<KindBean> kind;
    @SerializedName("usage")
    public List<UsageBean> usage;
    @SerializedName("sale_state")
    public List<SaleStateBean> saleState;
    @SerializedName("country")
    public List<CountryBean> country;
    @SerializedName("area")
    public List<AreaBean> area;
    @SerializedName("feather")
    public List<FeatherBean> feather;
    @SerializedName("eye")
    public List<EyeBean> eye;
    @SerializedName("band")
    public List<BandBean> band;
    @SerializedName("oreason")
    public List<OreasonBean> oreason;
    @SerializedName("ireason")
    public List<IreasonBean> ireason;
    @SerializedName("blood")
    public List<BloodBean> blood;
    @SerializedName("shed")
    public List<ShedBean> shed;
    @SerializedName("user")
    public List<UserBean> user;
    @SerializedName("coach")
    public List<Coach> coach;
    @SerializedName("role")
    public List<RoleBean> role;
    @SerializedName("pigeon")
    public List<PigeonBean> pigeon;
    @SerializedName("source")
    public List<SourceBean> source;

    public static class Coach extends BaseOptions {
        public Coach(String label, Object value) {
            super(label, value);
        }
    }

    public static class KindBean extends BaseOptions {
        public KindBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class SourceBean extends BaseOptions {

        public SourceBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class AreaBean extends BaseOptions {
        public AreaBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class CountryBean extends BaseOptions {
        public CountryBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class RoleBean extends BaseOptions {
        /**
         * Role options add a system flag that is read from the response; nothing else here looks
         * at it.
         */
        @SerializedName("system")
        public boolean system;

        public RoleBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class PigeonBean extends BaseOptions {
        /**
         * Pigeon options also carry the bird's numeric id and its gid. Pair state, sale state and
         * shed come back as text here, while PigeonDataBean keeps shed as an int code.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("gid")
        public String gid;
        @SerializedName("pair_state")
        public String pairState;
        @SerializedName("sale_state")
        public String saleState;
        @SerializedName("shed")
        public String shed;

        public PigeonBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class UserBean extends BaseOptions {


        public UserBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class ShedBean extends BaseOptions {
        /**
         * Shed options add an id, the coach as text, a lock flag and a state string, all parsed
         * from keys of the same names.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("coach")
        public String coach;
        @SerializedName("lock")
        public boolean lock;
        @SerializedName("state")
        public String state;

        public ShedBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class OreasonBean extends BaseOptions {
        public OreasonBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class IreasonBean extends BaseOptions {
        public IreasonBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class SaleStateBean extends BaseOptions {
        public SaleStateBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class UsageBean extends BaseOptions {
        public UsageBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class EyeBean extends BaseOptions {
        public EyeBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class BandBean extends BaseOptions {
        public BandBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class FeatherBean extends BaseOptions {
        public FeatherBean(String label, Object value) {
            super(label, value);
        }
    }

    public static class BloodBean extends BaseOptions {
        public BloodBean(String label, Object value) {
            super(label, value);
        }
    }

    /**
     * Common base of every option entry. The label is what is shown, the value is what identifies
     * the choice, and checked is selection state kept only on the client.
     */
    public static class BaseOptions implements Serializable {
        @SerializedName("label")
        public String label;
        @SerializedName("value")
        public Object value;
        /**
         * Has no SerializedName, so Gson maps it from a JSON key named checked if one is present.
         * None of these types has a no-argument constructor, so by default Gson allocates parsed
         * entries without running any constructor; they then start with checked false, not true.
         */
        public boolean checked;

        /**
         * Label-only entries keep a null value but still start checked, which suits items such as
         * a fixed heading or an "all" entry.
         */
        public BaseOptions(String label) {
            this.label = label;
            this.checked = true;
        }

        /**
         * For example, new KindBean("x", 3) gives label "x", value 3 and checked true.
         */
        public BaseOptions(String label, Object value) {
            this.label = label;
            this.value = value;
            this.checked = true;
        }

        /**
         * The only constructor that lets a caller build an entry that starts unchecked.
         */
        public BaseOptions(String label, Object value, boolean checked) {
            this.label = label;
            this.value = value;
            this.checked = checked;
        }
    }
}
