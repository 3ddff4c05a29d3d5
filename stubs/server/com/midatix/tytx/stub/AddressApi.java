// Server stand-in: address area (provinces, cities, districts, streets).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class AddressApi {

    static void register(StubServer s) {
        s.route("System/GetProvince", req -> s.data.list("provinces"));
        s.route("System/GetCity", req -> children(s.data, "cities", "ProvinceId", req.i("provinceId")));
        s.route("System/GetDistricts", req -> children(s.data, "districts", "CityId", req.i("cityId")));
        s.route("System/GetStreets", req -> children(s.data, "streets", "DistrictId", req.i("districtId")));
    }

    static JsonArray children(StubData d, String list, String parentKey, int parent) {
        JsonArray found = new JsonArray();
        for (JsonElement e : d.list(list)) {
            if (e.getAsJsonObject().get(parentKey).getAsInt() == parent) {
                found.add(e);
            }
        }
        return found;
    }
}
