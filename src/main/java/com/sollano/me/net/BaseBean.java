/*
 * Empty base type combining data-binding observability with Java serialization.
 */
package com.sollano.me.net;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class BaseBean extends BaseObservable implements Serializable {
}
