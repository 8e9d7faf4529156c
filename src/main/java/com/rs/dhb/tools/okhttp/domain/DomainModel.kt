package com.rs.dhb.tools.okhttp.domain

/** The service hosts of a company (PassportApi.getHosts; nothing here reads them yet: the hosts come from DomainConfig). */
class DomainModel
