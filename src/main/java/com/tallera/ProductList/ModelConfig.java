package com.tallera.ProductList;

import android.content.Context;

import com.tallera.ProductList.rtk.DataProcessing;
import com.tallera.ProductList.rtk.RtkSdk;
import com.tallera.ProductNeed.entity.BandModel;

import java.util.UUID;

/**
 * The band models the app drives, and the one chosen for the bound band. A model is known by its
 * GATT service UUID, which SearchActivity stores as the band's factory.
 */
public class ModelConfig {
    /**
     * Created on first use; the chosen model lives here for the whole process.
     */
    private static ModelConfig instance;
    // The write and notify characteristics are picked by their properties (BandController).
    private final BandModel[] bandModels = {
            new BandModel("rtk", true, RtkSdk.class, DataProcessing.class,
                    UUID.fromString("14701820-620a-3973-7c78-9cfff0876abd"), null, null, null)};
    /**
     * Until a factory matches, the first model is used, so getBandModel does not return null.
     */
    private BandModel bandModel = bandModels[0];

    public static ModelConfig getInstance() {
        if (instance == null) {
            instance = new ModelConfig();
        }
        return instance;
    }

    public void initBleOperateByUUID(Context context, String factory) {
        for (BandModel model : bandModels) {
            // The match ignores case. An unmatched factory leaves the current model in place, and
            // if several match, the last one wins.
            if (model.getServiceUuid().toString().equalsIgnoreCase(factory)) {
                bandModel = model;
            }
        }
    }

    public BandModel getBandModel() {
        return bandModel;
    }
}
