/*
 * Hashes the app's first signing certificate with String.hashCode and compares the hash to a fixed
 * integer. On a mismatch it schedules a process exit on the main looper after a random delay.
 */
package com.brivevio.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    public static void verifySignature(Context context ){
        Signature[] signatures = null;
        try {
            // A failed lookup is swallowed and leaves signatures null, so no check runs and
            // nothing is scheduled.
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        }catch (Exception e){

        }
        if (signatures != null && signatures[0] != null){
            String sign = signatures[0].toCharsString();

            String mCorrectSign = "386333006";
            // Unexpected signing certificate: exit the process after a random delay of 2-6 seconds
            if(sign != null && sign.hashCode() != Integer.valueOf(mCorrectSign).intValue()){
                Handler x = new Handler(Looper.getMainLooper());
                // nextInt(5) gives 0 to 4, so a draw of 3 yields 5 seconds, or 5000 ms.
                int seconds = 2 + new Random().nextInt(5);
                x.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, seconds*1000);
            }
        }
    }
}
