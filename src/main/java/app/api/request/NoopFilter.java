package app.api.request;

import db.realm.Filter;

/**
 * Filter implementation with no members of its own, so it adds no behaviour.
 */
public class NoopFilter implements Filter {

}
