/*
 * Receives location updates from the Baidu location SDK and publishes the latest latitude and
 * longitude to the static App.latitude and App.longitude fields. Each callback reads the fix's
 * fields, then stores the coordinates unless the location type is a server error, network
 * exception or criteria exception. The other reads and the per-type branches only fill local
 * variables, so the shared App fields are the listener's one visible effect.
 */
package com.taltetec.safetycontrol.service;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.taltetec.safetycontrol.base.App;

import java.util.List;

public class BDLocal extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String time = bdLocation.getTime(); //获取定位时间
        String locationID = bdLocation.getLocationID(); //获取定位唯一ID
        int locationType = bdLocation.getLocType(); //获取定位类型、定位错误返回码
        double latitude = bdLocation.getLatitude(); //获取纬度信息
        double longitude = bdLocation.getLongitude(); //获取经度信息
        float radius = bdLocation.getRadius(); //获取定位精准度
        String addr = bdLocation.getAddrStr(); //获取地址信息
        String country = bdLocation.getCountry(); //获取国家信息
        String countryCode = bdLocation.getCountryCode(); //获取国家码
        String city = bdLocation.getCity(); //获取城市信息
        String cityCode = bdLocation.getCityCode(); //获取城市码
        String district = bdLocation.getDistrict(); //获取区县信息
        String street = bdLocation.getStreet(); //获取街道信息
        String streetNumber = bdLocation.getStreetNumber(); //获取街道码
        String locationDescribe = bdLocation.getLocationDescribe(); //获取当前位置描述信息
        List<Poi> poiList = bdLocation.getPoiList(); //获取当前位置周边POI信息
        String buildingID = bdLocation.getBuildingID(); //室内精准定位下，获取楼宇ID
        String buildingName = bdLocation.getBuildingName(); //室内精准定位下，获取楼宇名称
        String floor = bdLocation.getFloor(); //室内精准定位下，获取当前位置所处的楼层信息
        locationType = bdLocation.getLocType();
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        addr = bdLocation.getAddrStr();
        // Only these three error codes are excluded; any other type code, such as a GPS, network
        // or offline location, updates the shared coordinates.
        if (locationType != BDLocation.TypeServerError
                && locationType != BDLocation.TypeNetWorkException
                && locationType != BDLocation.TypeCriteriaException) {
            // The App fields are static, so the last accepted fix stays visible across the app
            // until the next accepted one overwrites it.
            App.latitude = latitude;
            App.longitude = longitude;
        }

        // The branches below read extra detail by location type, but every value stays in a local
        // and is dropped when the method returns.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){

            String speed = String.valueOf(bdLocation.getSpeed()); // 单位：公里每小时
            String satelliteNumber = String.valueOf(bdLocation.getSatelliteNumber()); // 获取卫星数
            String height = String.valueOf(bdLocation.getAltitude()); // 获取海拔高度信息，单位米
            String direction = String.valueOf(bdLocation.getDirection()); // 获取方向信息，单位度

        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){

            String operators = String.valueOf(bdLocation.getOperators()); // 获取运营商信息

        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation){

        } else if (bdLocation.getLocType() == BDLocation.TypeServerError){

        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException){

        } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException){

        }
    }
}
