package at.mineto.xtranet;

/**
 * Trigger class used to generate DataBinderMapperImpl.
 */
public class DataBindingTriggerClass {
}
