/*
 * Adds nothing to ModuleDescriptor; its nested final default only inherits
 * DefaultModuleDescriptor.
 */
package unnamed;

public interface ExtendedContentInfo extends ModuleDescriptor {

    final class DefaultExtendedContentInfo extends ModuleDescriptor.DefaultModuleDescriptor implements ExtendedContentInfo {
    }

}
