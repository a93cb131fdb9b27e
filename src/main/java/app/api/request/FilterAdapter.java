package app.api.request;

import db.realm.FilterHost;

/**
 * Binding whose constructor accepts a NoopFilter but keeps nothing from it.
 */
public class FilterAdapter implements FilterHost.Binding {

    public FilterAdapter(NoopFilter filter) {

    }
}
