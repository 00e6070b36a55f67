// Stand-in for the Realm database: base class of stored models; objects are kept by Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
