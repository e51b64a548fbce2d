/*
 * Reads Java-serialized objects whose stored class names point at the com.landavik.api.entity
 * types, and resolves them to the local copies in this package. Any other class name passes
 * through unchanged.
 */
package com.landavik.realm.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class MigrationSupportedInputStream extends ObjectInputStream {

    // Custom fields of an old User decode into User.CustomField, those of a UserNewModel into
    // the top-level CustomField.
    private boolean oldUser;

    public MigrationSupportedInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass osc = super.readClassDescriptor();

        String name = osc.getName();

        switch(name) {
            case "com.landavik.api.entity.User": {
                osc = ObjectStreamClass.lookup(User.class);
                // The flag is never reset, so once a User is seen, every later custom field on
                // this stream maps to the nested type.
                oldUser = true;
                break;
            }
            case "com.landavik.api.entity.UserNewModel": {
                osc = ObjectStreamClass.lookup(UserNewModel.class);
                break;
            }
            case "com.landavik.api.entity.CustomField": {
                osc = ObjectStreamClass.lookup(oldUser ? User.CustomField.class : CustomField.class);
                break;
            }
            case "[Lcom.landavik.api.entity.CustomField;": {
                osc = ObjectStreamClass.lookup(oldUser ? User.CustomField[].class : CustomField[].class);
                break;
            }
        }
        return osc;
    }
}
