/*
 * Loads JSON assets with Gson and keeps some results in static fields. loadJson and loadMap read a
 * whole asset into one string, parse it, and return null if anything fails. The getters add lazy
 * caches on top: two id-to-name maps, the province and city models, and per-province city lists
 * made by filtering the city model. A failed load leaves its field null, so the next call tries
 * again.
 */
package com.nornetia.fo.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.model2.BaseCity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseProvince;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetDataLoader {

    /**
     * Filled on the first getProvinceModel call that parses successfully, then returned as is.
     */
    private static BaseModel<List<BaseProvince>> provinceModel;

    private static BaseModel<List<BaseCity>> cityModel;

    /**
     * Keyed by province code. A list is stored even when no city matches, so that code is never
     * filtered again.
     */
    private static Map<Integer,List<BaseCity>> cityCache = new HashMap<Integer,List<BaseCity>>();

    /**
     * Stays null until getPositionName loads it. Because it is public, code that assigns it
     * directly changes what later lookups return.
     */
    public static Map<String, String> positionMap = null;

    public static Map<String, String> departmentMap = null;

	/**
	 * Parses into a raw Map, so the entries hold whatever JSON types the asset contains and the
	 * String typing is not checked.
	 */
	public static Map<String,String> loadMap(Context context,String resource){
		Map map = null;
		BufferedReader reader = null;
		try {
			InputStream inputStream = context.getAssets().open(resource);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			StringBuffer stringBuffer = new StringBuffer();
			// readLine drops line separators, so the lines are joined with nothing between them.
			// JSON does not depend on those breaks.
			while ((line = reader.readLine()) != null) {
		        stringBuffer.append(line);
			}
		    Gson gson = new Gson();
			map = gson.fromJson(stringBuffer.toString(), Map.class);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the asset stream it wraps.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	/**
	 * T is fixed by the caller's assignment. If the parsed type does not match that target, the
	 * ClassCastException is thrown at the call site, not inside this method.
	 */
	public static <T> T loadJson(Context context,Type type,String resource){
		T t = null;
		BufferedReader reader = null;
        try {
        	InputStream inputStream = context.getAssets().open(resource);
        	reader = new BufferedReader(new InputStreamReader(inputStream));
        	String line;
        	StringBuffer stringBuffer = new StringBuffer();
        	while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
        	}
            Gson gson = new Gson();
            t = gson.fromJson(stringBuffer.toString(), type);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (reader != null) {
        		try {
        			reader.close();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        }
        return t;
	}

	/**
	 * Turns a generic Gson map into a typed object by writing it to JSON and parsing that JSON
	 * back as the given type.
	 */
	public static <T> T convert(Type type,Map map){
		Gson gson = new Gson();
		String json = gson.toJson(map);
		return json != null ? gson.fromJson(json, type) : null;
	}

    /**
     * These four loaders have no cache, so each call reads and parses the asset again.
     */
    public static <T> T loadPositions(Context context,Class<T> type){
        return loadJson(context,type,"data/positions.db");
    }
	
	public static <T> T loadAllPositions(Context context,Class<T> type){
		return loadJson(context,type,"data/position_all_list.db");
    }
	
	public static <T> T loadV2AllPositions(Context context,Class<T> type){
		return loadJson(context,type,"data/v2_position_all_list.db");
    }
	
	public static <T> T loadDepartments(Context context,Class<T> type){
		return loadJson(context,type,"data/departments.db");
    }

    /**
     * Example: the first call loads positions_map.db and returns the entry for id. Later calls
     * only do the lookup, unless the load failed.
     */
    public static String getPositionName(Context context,String id){
        if(positionMap == null){
            positionMap = loadMap(context,"data/positions_map.db");
        }
        return positionMap != null ? positionMap.get(id) : null;
    }

    public static String getDepartmentName(Context context,String id){
        if(departmentMap == null){
            departmentMap = loadMap(context,"data/departments_map.db");
        }
        return departmentMap != null ? departmentMap.get(id) : null;
    }

    public static BaseModel<List<BaseProvince>> getProvinceModel(Context context) {
        if(provinceModel == null){
            // The TypeToken subclass keeps the full generic type, so Gson builds BaseProvince
            // elements rather than plain maps.
            provinceModel = loadJson(context,new ProvinceTypeToken().getType(),"data/Province.json");
        }
        return provinceModel;
    }

    public static BaseModel<List<BaseCity>> getCityModel(Context context) {
        if(cityModel == null){
            cityModel = loadJson(context,new CityTypeToken().getType(),"data/City.json");
        }
        return cityModel;
    }

    public static List<BaseProvince> getProvinces(Context context) {
        BaseModel<List<BaseProvince>> model = getProvinceModel(context);
        return model!=null?model.ReturnObject:null;
    }

    /**
     * The first call for a code scans every city and keeps those whose ProID equals code. If the
     * model fails to load, null is returned and nothing is cached.
     */
    public static List<BaseCity> getCitiesByProvince(Context context,int code) {
        List<BaseCity> citiesRet = cityCache.get(code);
        if(citiesRet==null){
            BaseModel<List<BaseCity>> citiesModel = getCityModel(context);
            if(citiesModel!=null){
                List<BaseCity> cities = citiesModel.ReturnObject;
                citiesRet = new ArrayList<BaseCity>();
                for(BaseCity city: cities){
                    if(city.ProID == code){
                        citiesRet.add(city);
                    }
                }
                // The same list instance is returned on every later call, so callers that change
                // it change the cache.
                cityCache.put(code,citiesRet);
            }
        }
        return citiesRet;
    }
}
