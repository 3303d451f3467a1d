/*
 * Exposes a custom permission name as a compile-time string constant for use in code.
 */
package jp.co.welrovan.deliciouskiss2nd;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.welrovan.deliciouskiss2nd.permission.C2D_MESSAGE";
    }
}
