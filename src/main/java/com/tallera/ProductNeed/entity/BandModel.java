/*
 * Describes one supported band model. It holds the display name, an enabled flag, the BLE service,
 * write and notify UUIDs, a model number, a profile class and an SDK implementation class. The
 * constructor sets every field once, and no setters exist. createSdkInstance reaches the model's
 * SDK through reflection rather than a direct reference to the implementation class.
 */
package com.tallera.ProductNeed.entity;

import com.tallera.ProductNeed.Jinterface.ICommonSDKIntf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BandModel {

    private String name;

    private UUID serviceUuid;

    private UUID writeUuid;

    private UUID notifyUuid;

    private boolean enabled;

    private String modelNumber;

    private Class profileClass;

    private Class sdkImplClass;

    public BandModel(String name,
                     boolean enabled,
                     Class sdkImpl,
                     Class profileClass,
                     UUID serviceUuid,
                     UUID writeUuid,
                     UUID notifyUuid,
                     String modelNumber) {
        this.name = name;
        this.enabled = enabled;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.notifyUuid = notifyUuid;
        this.modelNumber = modelNumber;
        this.profileClass = profileClass;
        this.sdkImplClass = sdkImpl;
    }

    public String getName() {
        return name;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }

    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public Class getProfileClass() {
        return profileClass;
    }

    /**
     * 通过class创建ICommonSDKIntf的实例
     *
     * @return ICommonSDKIntf 对象
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public ICommonSDKIntf createSdkInstance()
            throws IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException {
        // getMethod finds only a public no-argument getInstance and throws NoSuchMethodException
        // when it is absent. invoke(null) works only if that method is static. A returned object
        // that does not implement ICommonSDKIntf causes a ClassCastException at the cast.
        Method method = sdkImplClass.getMethod("getInstance");
        return (ICommonSDKIntf) method.invoke(null);
    }
}
