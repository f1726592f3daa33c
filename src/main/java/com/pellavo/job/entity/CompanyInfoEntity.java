/*
 * Carries an editable company profile that can be passed between Android components as a
 * Parcelable. Plain getters and setters hold the values, and getShortName derives a fallback from
 * Name. writeToParcel and the Parcel constructor write and read every field in one fixed order,
 * and CREATOR lets the platform rebuild instances. Photos is a list of the nested PhotosBean,
 * itself Parcelable, which is written with writeList and read back with its class loader.
 */
package com.pellavo.job.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoEntity implements Parcelable {
    private String Logo;
    private String Name;
    private String ShortName;
    /**
     * Coded values come in pairs with a text form: Property with PropertyStr, ComSize with
     * ComSizeStr and Area with AreaStr. Each half is set on its own and is never derived from the
     * other.
     */
    private int Property;
    private String PropertyStr;
    private int ComSize;
    private String ComSizeStr;
    private String TradeIds;
    private String TradeType;
    private int Area;
    private double Lat;
    private double Lng;
    private String AreaStr;
    private String Address;
    /**
     * Unlike in CompanyDetailsEntity, Welfare here is a single String, not a list.
     */
    private String Welfare;
    private String Description;
    private String WebSite;
    private String LinkMan;
    private String Department;
    private String Phone;
    private String Mobile;
    private String Email;
    /**
     * Defaults to false and travels through the Parcel as one byte.
     */
    private boolean HideContact;
    private List<PhotosBean> Photos;

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Falls back to Name when ShortName is null or empty: a Name longer than six characters gives
     * its first five, and any other Name is returned whole. For example, an eight-character Name
     * yields five characters, while a six-character Name comes back unchanged. Name must be set
     * whenever ShortName is empty, because its length is read.
     */
    public String getShortName() {
        return TextUtils.isEmpty(ShortName) ? Name.length() > 6 ? Name.substring(0, 5) : Name : ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public int getProperty() {
        return Property;
    }

    public void setProperty(int Property) {
        this.Property = Property;
    }

    public String getPropertyStr() {
        return PropertyStr;
    }

    public void setPropertyStr(String PropertyStr) {
        this.PropertyStr = PropertyStr;
    }

    public int getComSize() {
        return ComSize;
    }

    public void setComSize(int ComSize) {
        this.ComSize = ComSize;
    }

    public String getComSizeStr() {
        return ComSizeStr;
    }

    public void setComSizeStr(String ComSizeStr) {
        this.ComSizeStr = ComSizeStr;
    }

    public String getTradeIds() {
        return TradeIds;
    }

    public void setTradeIds(String TradeIds) {
        this.TradeIds = TradeIds;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String TradeType) {
        this.TradeType = TradeType;
    }

    public int getArea() {
        return Area;
    }

    public void setArea(int Area) {
        this.Area = Area;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public String getAreaStr() {
        return AreaStr;
    }

    public void setAreaStr(String AreaStr) {
        this.AreaStr = AreaStr;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getWelfare() {
        return Welfare;
    }

    public void setWelfare(String Welfare) {
        this.Welfare = Welfare;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String WebSite) {
        this.WebSite = WebSite;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String LinkMan) {
        this.LinkMan = LinkMan;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public boolean isHideContact() {
        return HideContact;
    }

    public void setHideContact(boolean HideContact) {
        this.HideContact = HideContact;
    }

    public List<PhotosBean> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<PhotosBean> Photos) {
        this.Photos = Photos;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor must read the same
     * fields, with the same types, in the same order, or every later field is misread. A new field
     * has to go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Logo);
        dest.writeString(this.Name);
        // Writes the raw field, not getShortName, so an empty short name stays empty after
        // unparceling and the fallback is worked out again when it is read.
        dest.writeString(this.ShortName);
        dest.writeInt(this.Property);
        dest.writeString(this.PropertyStr);
        dest.writeInt(this.ComSize);
        dest.writeString(this.ComSizeStr);
        dest.writeString(this.TradeIds);
        dest.writeString(this.TradeType);
        dest.writeInt(this.Area);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        dest.writeString(this.AreaStr);
        dest.writeString(this.Address);
        dest.writeString(this.Welfare);
        dest.writeString(this.Description);
        dest.writeString(this.WebSite);
        dest.writeString(this.LinkMan);
        dest.writeString(this.Department);
        dest.writeString(this.Phone);
        dest.writeString(this.Mobile);
        dest.writeString(this.Email);
        dest.writeByte(this.HideContact ? (byte) 1 : (byte) 0);
        // writeList writes each PhotosBean with its class name and its own Parcelable code, which
        // is why the reader needs a class loader.
        dest.writeList(this.Photos);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one, and the
     * setters fill an empty instance.
     */
    public CompanyInfoEntity() {
    }

    protected CompanyInfoEntity(Parcel in) {
        this.Logo = in.readString();
        this.Name = in.readString();
        this.ShortName = in.readString();
        this.Property = in.readInt();
        this.PropertyStr = in.readString();
        this.ComSize = in.readInt();
        this.ComSizeStr = in.readString();
        this.TradeIds = in.readString();
        this.TradeType = in.readString();
        this.Area = in.readInt();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.AreaStr = in.readString();
        this.Address = in.readString();
        this.Welfare = in.readString();
        this.Description = in.readString();
        this.WebSite = in.readString();
        this.LinkMan = in.readString();
        this.Department = in.readString();
        this.Phone = in.readString();
        this.Mobile = in.readString();
        this.Email = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.HideContact = in.readByte() != 0;
        // The list is allocated here because readList adds into an existing list; after this
        // constructor Photos is never null.
        this.Photos = new ArrayList<PhotosBean>();
        // PhotosBean's class loader lets the Parcel find its CREATOR for each element.
        in.readList(this.Photos, CompanyInfoEntity.PhotosBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<CompanyInfoEntity> CREATOR = new Parcelable.Creator<CompanyInfoEntity>() {
        @Override
        public CompanyInfoEntity createFromParcel(Parcel source) {
            return new CompanyInfoEntity(source);
        }

        @Override
        public CompanyInfoEntity[] newArray(int size) {
            return new CompanyInfoEntity[size];
        }
    };

    /**
     * A photo entry with an id and a file name; its own Parcel format is one int followed by one
     * String.
     */
    public static class PhotosBean implements Parcelable {
        private int Id;
        private String FileName;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeString(this.FileName);
        }

        public PhotosBean() {
        }

        /**
         * Reads Id, then FileName, matching writeToParcel; a mismatch on either side breaks every
         * photo in the list.
         */
        protected PhotosBean(Parcel in) {
            this.Id = in.readInt();
            this.FileName = in.readString();
        }

        public static final Parcelable.Creator<PhotosBean> CREATOR = new Parcelable.Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel source) {
                return new PhotosBean(source);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                return new PhotosBean[size];
            }
        };
    }
}
