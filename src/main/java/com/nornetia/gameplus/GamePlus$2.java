/*
 * Handles the reply to an ad info request. The "data" field is read as JSON, and its "adInfoList"
 * value is bound to a list of AdInfoModel. That list is stored through GamePlus.setAdInfoModelList
 * and passed to the my_adInfoCallback. A missing "data" field or a failed request hands the
 * callback null.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class GamePlus$2 extends GLPostRequest
{

    final my_adInfoCallback callback;

    GamePlus$2(String url, String params, String sign, my_adInfoCallback callback)
    {
        super(url, params, sign);
        this.callback = callback;
    }

    @Override
    protected void onSuccess(Map<?, ?> map)
    {
        Object raw = map.get("data");
        if (raw == null)
        {
            // A reply without "data" reports null and leaves the stored ad list unchanged.
            if (callback != null)
                callback.callback(null);
            return;
        }
        String data = raw.toString();
        // With no callback, nothing is parsed or stored.
        if (callback != null)
        {
            try
            {
                data = new JSONObject(data).getString("adInfoList");
            }
            catch (JSONException jsonexception)
            {
                // If data is not a JSON object or lacks "adInfoList", data keeps the whole raw
                // text, and that text is bound instead.
                jsonexception.printStackTrace();
            }
            List list = JsonUtils.bindDataList(data, AdInfoModel.class);
            GamePlus.setAdInfoModelList(list);
            callback.callback(list);
        }
    }

    @Override
    protected void onFailure(Map<?, ?> map)
    {
        if (callback != null)
            callback.callback(null);
    }
}
