package ContextorSimulator;

/**
 * The contexter of a representation: welbeVel_2 only stores and returns it.
 */
public class ContextorSimulator_2
{
}
