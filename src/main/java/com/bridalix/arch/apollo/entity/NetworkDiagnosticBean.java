/*
 * Two string lists, urls and hosts, for ApolloBean's networkDiagnostic section, filled by Gson.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class NetworkDiagnosticBean implements Serializable {
    public List<String> urls;
    public List<String> hosts;
}
