/*
 * Delivery address model that carries region names (prov, city, area, town) and their numeric ids
 * (prov_id and so on). transferAddress() fills the ids by looking the names up in RegionCache.
 * getShowAddressFromDB() goes the other way and rebuilds names from the ids. getShowAddress()
 * joins the stored names as they are. AddressComparator puts default addresses first, and
 * getPhone() picks the first non-empty contact number.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.localdb.RegionQuery;
import com.mia.miababy.localdb.RegionCache;

import java.util.Comparator;
import java.util.List;

/**
 * 地址
 */
public class MYAddress extends MYData
{
    private static final long serialVersionUID = -4600683470930153061L;

    // 电话
    public String tel;

    // 默认地址
    public Integer is_default;

    // 详细信息
    public String address;

    // 省
    public String prov;

    // 城市
    public String city;

    // 地区
    public String area;

    // 街道
    public Integer street;

    // 乡镇
    public String town;

    // 名字
    public String name;

    // 手机号
    public String mobile;

    // 电话号码
    public String phone;

    public Integer prov_id;

    public Integer city_id;

    public Integer area_id;

    public Integer town_id;

    public static class AddressComparator implements Comparator<MYAddress>
    {

        /**
         * Sorts by is_default, highest first. Example: lhs 1 and rhs 0 give x = 1, so it returns
         * -1 and lhs comes first. Both is_default values must be non-null, because unboxing null
         * throws NullPointerException.
         */
        @Override
        public int compare(MYAddress lhs, MYAddress rhs)
        {
            int x = lhs.is_default - rhs.is_default;
            return x == 0 ? 0 : -x;
        }

    }

    /**
     * Checks for null first, so an address with no is_default counts as not default.
     */
    public boolean isDefaultAddress()
    {
        return this.is_default != null && this.is_default == 1;
    }

    /**
     * 地址转化编码
     */
    public void transferAddress() {
        // Does nothing when RegionCache.getInstance returns null.
        RegionCache cache = RegionCache.getInstance(AppInitializer
                .getApplication());
        if (cache != null) {
            // 转换省份
            {
                RegionQuery query = cache.provinceQuery;
                ProvinceInfo temp = new ProvinceInfo();
                String address = this.prov;

                String addrShort;

                // Looks for the first active province whose name is contained in this.prov. For
                // example, prov "Xsheng" matches a list entry named "X". If nothing matches, temp
                // stays a new, empty ProvinceInfo.
                List<ProvinceInfo> list = query.findAllActive();
                for (int i = 0; i < list.size(); i++) {
                    addrShort = list.get(i).name;
                    // 查找名字
                    if (address != null && address.contains(addrShort)) {
                        new StringBuilder("long address:").append(address)
                                .append("===short address:").append(addrShort);
                        // The first match wins and the loop stops, so list order decides which
                        // province is picked when several names fit.
                        temp = list.get(i);
                        break;
                    }
                }

                // 转换市
                ProvinceInfo cityInfo = cache.cityQuery.findCity(this.city, "" + temp.id);

                // 转换地区
                ProvinceInfo areaInfo = cache.cityAreaQuery.findArea(this.area, "" + temp.id,
                        "" + cityInfo.id);

                // 转换街道
                ProvinceInfo townInfo = cache.townQuery.findTown(this.town, "" + temp.id,
                        "" + cityInfo.id, "" + areaInfo.id);

                // City, area and town are each looked up under the ids found for the levels above
                // them, so this step runs only after the province is resolved.
                this.prov_id = temp.id;
                this.city_id = cityInfo.id;
                this.area_id = areaInfo.id;
                this.town_id = townInfo.id;
            }
        }
    }

    /**
     * Joins the non-empty parts in order prov, city, area, town, address, with no separators. It
     * returns "" when all are empty.
     */
    public String getShowAddress()
    {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.prov))
        {
            sb.append(this.prov);
        }
        if (!TextUtils.isEmpty(this.city))
        {
            sb.append(this.city);
        }
        if (!TextUtils.isEmpty(this.area))
        {
            sb.append(this.area);
        }
        if (!TextUtils.isEmpty(this.town))
        {
            sb.append(this.town);
        }
        if (!TextUtils.isEmpty(this.address))
        {
            sb.append(this.address);
        }
        return sb.toString();
    }

    /**
     * Priority is mobile, then phone, then tel. It returns "" rather than null when all three are
     * empty.
     */
    public String getPhone(){
        if(!TextUtils.isEmpty(mobile)){
            return mobile;
        } else if(!TextUtils.isEmpty(phone)){
            return phone;
        }else if(!TextUtils.isEmpty(tel)){
            return tel;
        }
        return "";
    }

    /**
     * 获取展示地址，从数据库查找
     * 
     * @return
     */
    public String getShowAddressFromDB()
    {
        // The cache is used without a null check here, unlike in transferAddress.
        RegionCache cache = RegionCache.getInstance(AppInitializer
                .getApplication());
        StringBuilder sb = new StringBuilder();
        // When tel is set, prov, city and area must hold numeric ids as text, because
        // Integer.valueOf throws NumberFormatException otherwise. The town id comes from street.
        if (this.tel != null)
        {
            sb.append(this.prov != null ? cache.getProvinceName(Integer
                    .valueOf(this.prov)) : "");
            sb.append(this.city != null ? cache.getCityName(Integer
                    .valueOf(this.city)) : "");
            sb.append(this.area != null ? cache.getAreaName(Integer
                    .valueOf(this.area)) : "");
            sb.append(this.street != null ? cache.getTownName(this.street)
                    : "");
            sb.append(this.address);
        } else
        {
            // Otherwise names are resolved from the stored *_id fields. A null id adds "".
            sb.append(this.prov_id != null ? cache.getProvinceName(prov_id)
                    : "");
            sb.append(this.city_id != null ? cache.getCityName(city_id) : "");
            sb.append(this.area_id != null ? cache.getAreaName(area_id) : "");
            sb.append(this.town_id != null ? cache.getTownName(town_id) : "");
            sb.append(this.address);
        }
        return sb.toString();
    }
}
