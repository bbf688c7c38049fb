package per.goweii.ponyo.startup.provider;

import per.goweii.ponyo.startup.annotation.InitMeta;
import per.goweii.ponyo.startup.annotation.InitMetaProvider;

// Generated provider; the class name encodes the initializer it describes and is looked up by name.
public class per$goweii$ponyo$crash$CrashInitializer implements InitMetaProvider {
    public final InitMeta initMeta;

    public per$goweii$ponyo$crash$CrashInitializer() {
        // The first argument must stay the dotted form of this class's name, e.g. per$goweii$ponyo
        // → per.goweii.ponyo.
        initMeta = new InitMeta(
                "per.goweii.ponyo.crash.CrashInitializer",
                false,
                1000,
                new String[]{},
                new String[]{}
        );
    }

    @Override
    public InitMeta getInitMeta() {
        // Returns the one instance built in the constructor on every call.
        return initMeta;
    }
}
