/*
 * Holds one fix as a snapshot: every field is set once in the constructor, and only latitude,
 * longitude and speed can be read back, while country, time and accuracy appear only in toString.
 */
package cn.renlario.aonicardv.bean;

/**
 * A position fix from a map provider's location client. speed is in km/h.
 */
public class Location {
    private String country;
    private double latitude;
    private double longitude;
    private float speed;
    private String time;
    private float accuracy;

    /**
     * Values are stored as given with no range check, so a latitude outside ±90 is kept.
     */
    public Location(String country, double latitude, double longitude, float speed, String time, float accuracy) {
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.time = time;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Location{" +
                "country='" + country + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", time='" + time + '\'' +
                ", accuracy=" + accuracy +
                '}';
    }
}
