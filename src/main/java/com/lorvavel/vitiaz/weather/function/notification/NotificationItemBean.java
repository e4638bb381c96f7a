/*
 * Holds what one weather notification item displays: formatted temperature strings, city, weather
 * type, weekday, a drawable icon id and a lat/lon pair. Every field except date starts with a
 * placeholder sample value and can be replaced through the setters. The constructor fills date
 * with today's day and month, ordered by the user's date-unit setting.
 */
package com.lorvavel.vitiaz.weather.function.notification;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.util.WeatherSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationItemBean {

    ///////////// 实时温度  城市  最高气温  最低气温  天气类型对应的图标  天气类型  星期  日期(月/日)
    public String temp = "19°";
    public String city = "Stonewall";
    public String tempH = "31";
    public String tempL = "14°";
    public int icon = R.drawable.ic_weather_cloudy_day;
    public String weatherType = "Sun";
    public String week = "Mon";
    public String date ;

    public NotificationItemBean(){
        // A DateUnit of 0 gives month first, so 5 March becomes "03/05". Any other value gives day
        // first, "05/03". The format uses the default locale and time zone and is captured once at
        // construction.
        int DateUnit = WeatherSettings.INSTANCE.getDateUnit();
        if(DateUnit == 0){
            date = new SimpleDateFormat("MM/dd").format(new Date());
        }else {
            date = new SimpleDateFormat("dd/MM").format(new Date());
        }
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public int getIcon() {
        return icon;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempH() {
        return tempH;
    }

    public String getTempL() {
        return tempL;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public String getWeek() {
        return week;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempH(String tempH) {
        this.tempH = tempH;
    }

    public void setTempL(String tempL) {
        this.tempL = tempL;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "NotificationItemBean{" +
                "temp='" + temp + '\'' +
                ", city='" + city + '\'' +
                ", tempH='" + tempH + '\'' +
                ", tempL='" + tempL + '\'' +
                ", icon=" + icon +
                ", weatherType='" + weatherType + '\'' +
                ", week='" + week + '\'' +
                ", date='" + date + '\'' +
                '}';
    }


    /**
     * Not included in toString and have no accessors, so callers read and write them directly.
     */
    public float lat;
    public float lon;

}
