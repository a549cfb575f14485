package cn.renlario.aonicardv.bean;

import java.io.Serializable;

/**
 * Base of the results that the Retrofit requests deliver to a ProgressSubscriber.
 */
public class ResponseResultBean implements Serializable {
}
