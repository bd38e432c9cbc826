package config

/**
 * Settings of an install request.
 */
class InstallConfig
