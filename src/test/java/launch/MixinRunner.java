// Runs a test class inside the mixin loader, so that its body uses the game and the mod as the start
// loads them.
package launch;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

public class MixinRunner extends BlockJUnit4ClassRunner {
    public MixinRunner(Class<?> testClass) throws InitializationError, ClassNotFoundException {
        super(MixinLoader.boot().loadClass(testClass.getName()));
    }
}
